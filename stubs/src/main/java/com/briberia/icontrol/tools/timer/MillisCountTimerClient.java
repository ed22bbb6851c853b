// Stand-in for the iControl client's millisecond timer client: only the members the card code calls.
package com.briberia.icontrol.tools.timer;

public interface MillisCountTimerClient {
	void timeout(int idx);
}
