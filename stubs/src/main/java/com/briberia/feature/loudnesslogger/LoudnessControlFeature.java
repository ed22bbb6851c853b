// Stand-in for the iControl host's LoudnessControlFeature: only the members the card code calls.
package com.briberia.feature.loudnesslogger;

public class LoudnessControlFeature {
    public LoudnessControlFeature(Object a0, int a1) { }
    public void setOperatioModeChoices(java.lang.String[] a0) { }
    public void initFeature() { }
    public void cleanUp() { }
    public java.util.List<byte[]> getInitializationCommands(java.util.ArrayList<com.briberia.densite.core.common.MTDensiteCommand> a0) { return null; }
    public int getReceptionOpcode(int a0) { return 0; }
    public void setAudioOptionEnabled(boolean a0) { }
    public void initInfo(java.util.HashMap a0) { }
    public boolean setParam(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { return false; }
    public boolean processMessage(int a0, java.lang.Object a1, java.util.Map a2) { return false; }
}
