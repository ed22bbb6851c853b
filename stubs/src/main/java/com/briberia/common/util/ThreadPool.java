// Stand-in for the iControl host's shared thread pool (ThreadPool): only the members the card code calls.
package com.briberia.common.util;

public class ThreadPool {
	public static void start(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
	}
}
