// Stand-in for the maker's audio processing module interface: only the members the card code calls.
package com.briberia.module.audioproc.interfaces;

import com.briberia.module.api.GenericParamInterface;

import java.util.Map;

public interface AudioProcInterface extends GenericParamInterface {
	void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner);

	void initialize();

	void setChannelPairCount(int count);

	void setChannelRootStatus(int channel, int status, Map exMap);

	void setChannelType(int channel, int type, Map exMap);

	/** Puts the module's parameter descriptions into the service's map (the stand-in module has none). */
	default void initInfo(Map info) {
	}
    default void cleanUp() { }
    default void iniAlarms(java.lang.String a0, java.lang.Object a1) { }
    default com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm[] getAlarms() { return null; }
    default void setAlarmLedLevel(int a0, byte a1, java.util.Map a2) { }
    default void setChannelStatusValue(int a0, int a1, java.util.Map a2) { }
    default int[] getAllChannelsTypes() { return null; }
    default boolean processMessagePair(byte[] a0, java.util.Map a1, byte a2) { return false; }
    default boolean processMessageGroup(byte[] a0, java.util.Map a1, int a2, int a3) { return false; }
    default void setWorkingFormat(int a0, java.util.Map a1) { }
    default boolean setParam(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { return false; }
    default void setFieldDelay(int a0, java.util.Map a1) { }
    default void minimumDelayChanged(boolean a0, boolean a1, boolean a2, java.util.Map a3) { }
    default void setMinAudioDelayCompensation(int[] a0, Object a1) { }
    default int[] getAllChannelsPCMStatuses() { return null; }
}
