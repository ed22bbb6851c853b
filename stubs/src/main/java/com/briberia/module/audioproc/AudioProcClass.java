// Stand-in for the maker's audio processing module: takes the calls, does nothing visible.
package com.briberia.module.audioproc;

import com.briberia.module.api.GenericParamClass;
import com.briberia.module.audioproc.interfaces.AudioProcInterface;

import com.briberia.icontrol.service.ServiceAlarmHandler;
import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;

import java.util.Map;

public class AudioProcClass extends GenericParamClass implements AudioProcInterface {
	/** One silence alarm per audio channel (the card reports 32). */
	private static final int CHANNELS = 32;
	private DensiteGPISupportedAlarm[] alarms = new DensiteGPISupportedAlarm[0];

	/** The silence alarms of the channels, filed in the service's alarm map. */
	public void iniAlarms(String device, Object mapAccessAlarms) {
		alarms = new DensiteGPISupportedAlarm[CHANNELS];
		for (int i = 0; i < CHANNELS; i++) {
			alarms[i] = ServiceAlarmHandler.createGPIAlarm_Disabled("aSilenceAlarm_" + i, "Silence CH " + (i + 1), device, (Map) mapAccessAlarms);
		}
	}

	public DensiteGPISupportedAlarm[] getAlarms() {
		return alarms;
	}

	public void setChannelPairCount(int count) {
	}

	public void setChannelRootStatus(int channel, int status, Map exMap) {
	}

	public void setChannelType(int channel, int type, Map exMap) {
	}
}
