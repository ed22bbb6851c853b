// Stand-in for the iControl host's AudioProcInterface: only the members the card code calls.
package com.briberia.module.audioproc.interfaces;

public interface AudioProcInterface {
    default void setGenericParamOwner(Object a0) { }
    default void setChannelPairCount(int a0) { }
    default void initialize() { }
    default void cleanUp() { }
    default void iniAlarms(java.lang.String a0, java.lang.Object a1) { }
    default com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm[] getAlarms() { return null; }
    default void setAlarmLedLevel(int a0, byte a1, java.util.Map a2) { }
    default void setChannelRootStatus(int a0, int a1, java.util.Map a2) { }
    default void setChannelStatusValue(int a0, int a1, java.util.Map a2) { }
    default void setChannelType(int a0, int a1, java.util.Map a2) { }
    default int[] getAllChannelsTypes() { return null; }
    default boolean processMessagePair(byte[] a0, java.util.Map a1, byte a2) { return false; }
    default boolean processMessageGroup(byte[] a0, java.util.Map a1, int a2, int a3) { return false; }
    default void setWorkingFormat(int a0, java.util.Map a1) { }
    default void initInfo(java.util.HashMap a0) { }
    default boolean setParam(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { return false; }
    default void setFieldDelay(int a0, java.util.Map a1) { }
    default void minimumDelayChanged(boolean a0, boolean a1, boolean a2, java.util.Map a3) { }
    default void setMinAudioDelayCompensation(int[] a0, Object a1) { }
    default int[] getAllChannelsPCMStatuses() { return null; }
}
