// Stand-in for the iControl service alarm handler: creates a service's alarms and keeps them by key.
package com.briberia.icontrol.service;

import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;

import java.util.Map;

public class ServiceAlarmHandler {

	public static StatusLogAlarm createTextAlarm(String key, String name, String device, Map mapAccessAlarms) {
		return keep(new StatusLogAlarm(key, name, device), mapAccessAlarms);
	}

	public static DensiteGPISupportedAlarm createGPIAlarm(String key, String name, String device, Map mapAccessAlarms) {
		return keep(new DensiteGPISupportedAlarm(key, name, device), mapAccessAlarms);
	}

	/** The alarm of the card's status LED. */
	public static StatusLogAlarm createLedStatusAlarm(String device) {
		return new StatusLogAlarm("dCardLedStatus", "Card LED", device);
	}

	private static <A extends ServiceAlarm2> A keep(A alarm, Map mapAccessAlarms) {
		if (mapAccessAlarms != null) {
			mapAccessAlarms.put(alarm.getKey(), alarm);
		}
		return alarm;
	}
}
