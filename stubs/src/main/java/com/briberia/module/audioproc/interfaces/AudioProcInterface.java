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
    default void iniAlarms(java.lang.String device, java.lang.Object mapAccessAlarms) { }
    default com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm[] getAlarms() { return null; }
    default void setAlarmLedLevel(int alarm, byte level, java.util.Map exMap) { }
    default void setChannelStatusValue(int channel, int value, java.util.Map exMap) { }
    default int[] getAllChannelsTypes() { return null; }
    default boolean processMessagePair(byte[] msg, java.util.Map exMap, byte pair) { return false; }
    default boolean processMessageGroup(byte[] msg, java.util.Map exMap, int a2, int a3) { return false; }
    default void setWorkingFormat(int format, java.util.Map exMap) { }
    default boolean setParam(java.lang.Object paramID, java.lang.String type, java.lang.Object val) { return false; }
    default void setFieldDelay(int frameDelay, java.util.Map exMap) { }
    default void minimumDelayChanged(boolean en, boolean a1, boolean a2, java.util.Map exMap) { }
    default void setMinAudioDelayCompensation(int[] compensation, Object exMap) { }
    default int[] getAllChannelsPCMStatuses() { return null; }
}
