// Stand-in for the iControl host's millisecond timer client (MillisCountTimerClient): only the members the card code calls.
package com.briberia.icontrol.tools.timer;

public interface MillisCountTimerClient {
	void timeout(int idx);
}
