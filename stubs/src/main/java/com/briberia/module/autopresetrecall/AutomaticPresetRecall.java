// Stand-in for the iControl host's AutomaticPresetRecall: only the members the card code calls.
package com.briberia.module.autopresetrecall;

public class AutomaticPresetRecall {
    public interface AutomaticPresetRecallOwner {
    }
    public AutomaticPresetRecall(Object a0) { }
    public void setAudioInputSelectionSupported(boolean a0) { }
    public void initialize() { }
    public java.util.List<byte[]> getInitializationCommands(java.util.ArrayList<com.briberia.densite.core.common.MTDensiteCommand> a0) { return new java.util.ArrayList<>(); }
    public int getReceptionOpcode(int a0) { return 0; }
    public boolean messageReceived(com.briberia.densite.core.common.MTDensiteCommand a0, java.util.Map a1) { return false; }
    public void initParamInfo(java.util.HashMap a0) { }
    public boolean setParam(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { return false; }
    public void setAutoPresetRecallDisabled() { }
    public void updateAudioTypeStatus(int[] a0, java.util.Map a1) { }
}
