// Stand-in for the iControl host's LoudnessParamInterface: only the members the card code calls.
package com.briberia.module.loudness.interfaces;

public interface LoudnessParamInterface {
    default void setMetadataPathCount(int a0) { }
    default void cleanUp() { }
    default void setLoudnessAlarm(com.briberia.icontrol.service.alarm.StatusLogAlarm a0) { }
    default void updateAcceptButton(java.util.Map a0, java.lang.Object a1) { }
    default void dialNormParamInfo(java.util.HashMap a0) { }
    default void internalParamInfo(java.util.HashMap a0) { }
    default int setParam(java.lang.Object a0, java.lang.String a1, java.lang.Object a2, java.util.ArrayList a3) { return 0; }
    default void processMessageLoudnessConfig(byte[] a0, java.util.Map a1, com.briberia.densite.coreconstants.DolbyMetaSeg3Interface[][] a2, com.briberia.densite.coreconstants.DolbyMetaSeg3Interface[][] a3) { }
    default boolean processMessage(int a0, java.lang.Object a1, java.util.Map a2) { return false; }
    default void updateDialNormInputAndGen(com.briberia.densite.coreconstants.DolbyMetaSeg3Interface[][] a0, com.briberia.densite.coreconstants.DolbyMetaSeg3Interface[][] a1, int[] a2, boolean[] a3, java.util.Map a4) { }
    default void updateProgSel(int[] a0, int[] a1, boolean[] a2, java.util.Map a3, java.util.Map a4) { }
}
