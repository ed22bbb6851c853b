// Stand-in for the iControl client's blocking queue: only the members the card code calls.
package com.briberia.icontrol.tools;

import java.util.LinkedList;

/** A first-in first-out queue whose get waits for an element (null once closed). */
public class MTQueue {
	private final LinkedList<Object> items = new LinkedList<Object>();
	private boolean closed;

	public synchronized void send(Object o) {
		items.addLast(o);
		notifyAll();
	}

	public synchronized Object get() throws InterruptedException {
		while (items.isEmpty() && !closed) {
			wait();
		}
		return items.isEmpty() ? null : items.removeFirst();
	}

	/** Drops what is waiting and wakes the readers, which then get null. */
	public synchronized void close() {
		items.clear();
		closed = true;
		notifyAll();
	}
}
