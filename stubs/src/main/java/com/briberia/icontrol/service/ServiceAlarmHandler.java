// Stand-in for the iControl host's alarm factory: only the members the card code calls.
package com.briberia.icontrol.service;

import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;

import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
import java.util.List;
import java.util.Map;

/** Creates a service's alarms and files each under its key in the service's alarm map. */
public class ServiceAlarmHandler {
	public static StatusLogAlarm createTextAlarm(String key, String name, String device, Map map) {
		return put(new StatusLogAlarm(key, name, device), map);
	}

	public static DensiteGPISupportedAlarm createGPIAlarm(String key, String name, String device, Map map) {
		return put(new DensiteGPISupportedAlarm(key, name, device, (byte) 2), map);
	}

	public static DensiteGPISupportedAlarm createGPIAlarm_Critical(String key, String name, String device, Map map) {
		return put(new DensiteGPISupportedAlarm(key, name, device, (byte) 3), map);
	}

	public static DensiteGPISupportedAlarm createGPIAlarm_Disabled(String key, String name, String device, Map map) {
		return put(new DensiteGPISupportedAlarm(key, name, device, (byte) 0), map);
	}

	public static OverallStatusSupportedAlarm createOverallStatusAlarm_Critical(String key, String name, String device, Map map) {
		return put(new OverallStatusSupportedAlarm(key, name, device), map);
	}

	public static OverallStatusSupportedAlarm createOverallStatusAlarm_Disabled(String key, String name, String device, Map map) {
		OverallStatusSupportedAlarm a = new OverallStatusSupportedAlarm(key, name, device);
		a.setOverallStatusEnabled(false);
		return put(a, map);
	}

	public static DensiteGPISupportedAlarm createGPIAlarm_Minor(String key, String name, String device, Map map) {
		return put(new DensiteGPISupportedAlarm(key, name, device, (byte) 1), map);
	}

	/** Puts each alarm configuration command waiting in the list into the state table, under its own key. */
	public static void addServiceAlarmCommandToMap(List list, Map state) {
		for (Object o : list)
			state.put(String.valueOf(o), o);
		list.clear();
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
