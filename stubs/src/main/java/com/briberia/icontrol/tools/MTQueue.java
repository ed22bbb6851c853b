// Stand-in for the iControl client's blocking queue: only the members the card code calls.
package com.briberia.icontrol.tools;

import java.util.LinkedList;

/** A first-in first-out queue whose get waits for an element. */
public class MTQueue {
	private final LinkedList<Object> items = new LinkedList<Object>();

	public synchronized void put(Object o) {
		items.addLast(o);
		notifyAll();
	}

	public synchronized Object get() throws InterruptedException {
		while (items.isEmpty()) {
			wait();
		}
		return items.removeFirst();
	}
}
