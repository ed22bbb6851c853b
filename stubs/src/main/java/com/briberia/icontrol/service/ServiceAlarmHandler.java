// Stand-in for the iControl host's alarm factory: only the members the card code calls.
package com.briberia.icontrol.service;

import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;

import com.briberia.icontrol.service.alarm.StatusLogAlarm;

import java.util.Map;

/** Creates a service's alarms and files each under its key in the service's alarm map. */
public class ServiceAlarmHandler {
	public static DensiteGPISupportedAlarm createGPIAlarm(String key, String name, String device, Map map) {
		return put(new DensiteGPISupportedAlarm(key, name, device, (byte) 2), map);
	}

	public static DensiteGPISupportedAlarm createGPIAlarm_Critical(String key, String name, String device, Map map) {
		return put(new DensiteGPISupportedAlarm(key, name, device, (byte) 3), map);
	}

	public static DensiteGPISupportedAlarm createGPIAlarm_Disabled(String key, String name, String device, Map map) {
		return put(new DensiteGPISupportedAlarm(key, name, device, (byte) 0), map);
	}

	public static ServiceAlarm2 createOverallStatusAlarm_Critical(String key, String name, String device, Map map) {
		return put(new ServiceAlarm2(key, name, device), map);
	}

	public static StatusLogAlarm createTextAlarm(String key, String name, String device, Map map) {
		return put(new StatusLogAlarm(key, name, device), map);
	}

	/** The card's LED alarm; the caller files it. */
	public static ServiceAlarm2 createLedStatusAlarm(String device) {
		return new ServiceAlarm2("dCardLed", "Card LED", device);
	}

	private static <A extends ServiceAlarm2> A put(A alarm, Map map) {
		if (map != null)
			map.put(alarm.getKey(), alarm);
		return alarm;
	}
}
