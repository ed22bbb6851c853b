// Stand-in for the iControl host's LoudnessMonitoring: only the members the card code calls.
package com.briberia.feature.loudnesslogger;

public class LoudnessMonitoring {
    public LoudnessMonitoring(Object a0, int a1) { }
    public void cleanUp() { }
    public boolean processMessage(java.lang.Object a0, java.lang.Object a1) { return false; }
}
