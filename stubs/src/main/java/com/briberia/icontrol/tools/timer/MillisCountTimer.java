// Stand-in for the iControl host's millisecond count timer (MillisCountTimer): only the members the card code calls.
package com.briberia.icontrol.tools.timer;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/** Calls a client's timeout(idx) once, millis after startCount; a new start replaces the pending one. */
public class MillisCountTimer {
	private static final Timer TIMER = new Timer("MillisCountTimer", true);
	private static final Map<MillisCountTimerClient, TimerTask[]> CLIENTS = new HashMap<MillisCountTimerClient, TimerTask[]>();

	public static synchronized void register(MillisCountTimerClient c, int counters) {
		CLIENTS.put(c, new TimerTask[counters]);
	}

	public static synchronized void unregister(MillisCountTimerClient c) {
		TimerTask[] t = CLIENTS.remove(c);
		if (t != null)
			for (TimerTask k : t)
				if (k != null)
					k.cancel();
	}

	public static synchronized void startCount(final MillisCountTimerClient c, final int idx, int millis) {
		TimerTask[] t = CLIENTS.get(c);
		if (t == null || idx < 0 || idx >= t.length)
			return;
		if (t[idx] != null)
			t[idx].cancel();
		t[idx] = new TimerTask() {
			public void run() {
				c.timeout(idx);
			}
		};
		TIMER.schedule(t[idx], millis);
	}
}
