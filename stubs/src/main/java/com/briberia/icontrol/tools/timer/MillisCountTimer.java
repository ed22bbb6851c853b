// Stand-in for the iControl millisecond count timer: per client, numbered counts that call timeout(idx) when they run out.
package com.briberia.icontrol.tools.timer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Runs numbered countdowns per client on one shared daemon thread: register sizes a client's
 * slots, startCount schedules timeout(idx) and cancels any pending one, and stopCount or
 * unregister cancels. Unknown clients and out-of-range indices are ignored, and a RuntimeException
 * from timeout is logged.
 */
public final class MillisCountTimer {
	private static final Logger log = Logger.getLogger(MillisCountTimer.class);
	private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "MillisCountTimer");
		t.setDaemon(true);
		return t;
	});
	private static final Map<MillisCountTimerClient, ScheduledFuture<?>[]> COUNTS = new HashMap<>();

	private MillisCountTimer() {
	}

	public static synchronized void register(MillisCountTimerClient client, int counts) {
		COUNTS.put(client, new ScheduledFuture<?>[counts]);
	}

	public static synchronized void unregister(MillisCountTimerClient client) {
		ScheduledFuture<?>[] f = COUNTS.remove(client);
		if (f != null) {
			for (ScheduledFuture<?> x : f) {
				if (x != null) {
					x.cancel(false);
				}
			}
		}
	}

	/** (Re)starts count idx: timeout(idx) runs after millis unless stopped or restarted first. */
	public static synchronized void startCount(final MillisCountTimerClient client, final int idx, long millis) {
		ScheduledFuture<?>[] f = COUNTS.get(client);
		if (f == null || idx < 0 || idx >= f.length) {
			return;
		}
		if (f[idx] != null) {
			f[idx].cancel(false);
		}
		f[idx] = TIMER.schedule(() -> {
			try {
				client.timeout(idx);
			} catch (RuntimeException e) {
				log.error("timeout " + idx, e);
			}
		}, millis, TimeUnit.MILLISECONDS);
	}

	public static synchronized void stopCount(MillisCountTimerClient client, int idx) {
		ScheduledFuture<?>[] f = COUNTS.get(client);
		if (f != null && idx >= 0 && idx < f.length && f[idx] != null) {
			f[idx].cancel(false);
			f[idx] = null;
		}
	}
}
