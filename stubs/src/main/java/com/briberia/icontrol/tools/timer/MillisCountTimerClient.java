// Stand-in for the iControl timer client: told when one of its counts runs out.
package com.briberia.icontrol.tools.timer;

public interface MillisCountTimerClient {
	void timeout(int idx);
}
