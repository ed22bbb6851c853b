// Stand-in for the iControl host class MillisCountTimerClient: only the members the card code calls.
package com.briberia.icontrol.tools.timer;

public interface MillisCountTimerClient {
}
