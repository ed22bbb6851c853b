// Stand-in for the iControl client's shared millisecond timer: only the members the card code calls.
package com.briberia.icontrol.tools.timer;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/** Calls a registered client's timeout(idx) once, delay milliseconds after startCount. */
public final class MillisCountTimer {
	private static final Timer TIMER = new Timer("MillisCountTimer", true);
	private static final Map<String, TimerTask> TASKS = new HashMap<String, TimerTask>();

	private MillisCountTimer() {
	}

	public static void register(MillisCountTimerClient client, int count) {
	}

	public static synchronized void unregister(MillisCountTimerClient client) {
		for (int i = 0; i < 4; i++) {
			stopCount(client, i);
		}
	}

	public static synchronized void startCount(final MillisCountTimerClient client, final int idx, long delay) {
		stopCount(client, idx);
		TimerTask t = new TimerTask() {
			public void run() {
				synchronized (MillisCountTimer.class) {
					TASKS.remove(key(client, idx));
				}
				client.timeout(idx);
			}
		};
		TASKS.put(key(client, idx), t);
		TIMER.schedule(t, delay);
	}

	public static synchronized void stopCount(MillisCountTimerClient client, int idx) {
		TimerTask t = TASKS.remove(key(client, idx));
		if (t != null) {
			t.cancel();
		}
	}

	private static String key(MillisCountTimerClient client, int idx) {
		return System.identityHashCode(client) + ":" + idx;
	}
}
