// Stand-in for the iControl host's LoudnessParamInterface: only the members the card code calls.
package com.briberia.module.loudness.interfaces;

public interface LoudnessParamInterface {
    default void setMetadataPathCount(int metadataPathCount) { }
    default void cleanUp() { }
    default void setLoudnessAlarm(com.briberia.icontrol.service.alarm.StatusLogAlarm alarm) { }
    default void updateAcceptButton(java.util.Map exMap, java.lang.Object parameters) { }
    default void dialNormParamInfo(java.util.HashMap info) { }
    default void internalParamInfo(java.util.HashMap info) { }
    default int setParam(java.lang.Object paramID, java.lang.String type, java.lang.Object val, java.util.ArrayList msg) { return 0; }
    default void processMessageLoudnessConfig(byte[] msg, java.util.Map exMap, com.briberia.densite.coreconstants.DolbyMetaSeg3Interface[][] inputSeg3, com.briberia.densite.coreconstants.DolbyMetaSeg3Interface[][] curSeg3) { }
    default boolean processMessage(int msgType, java.lang.Object msg, java.util.Map exMap) { return false; }
    default void updateDialNormInputAndGen(com.briberia.densite.coreconstants.DolbyMetaSeg3Interface[][] inputSeg3, com.briberia.densite.coreconstants.DolbyMetaSeg3Interface[][] curSeg3, int[] progCurSelMax, boolean[] pres, java.util.Map exMap) { }
    default void updateProgSel(int[] progInSelMax, int[] progCurSelMax, boolean[] pres, java.util.Map parameters, java.util.Map exMap) { }
}
