// Stand-in for the iControl host's ThreadPool: only the members the card code calls.
package com.briberia.common.util;

public class ThreadPool {
    /** Runs the task on a new daemon thread with the given name. */
    public static void start(Runnable task, String name) {
        Thread t = new Thread(task, name);
        t.setDaemon(true);
        t.start();
    }
}
