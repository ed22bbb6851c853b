// Stand-in for the iControl host's alarm factory (ServiceAlarmHandler): only the members the card code calls.
// Each created alarm is registered under its key in the service's access map.
package com.briberia.icontrol.service;

import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import java.util.List;
import java.util.Map;

public class ServiceAlarmHandler {

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static <A extends ServiceAlarm2> A register(A alarm, Map map) {
		if (map != null)
			map.put(alarm.getKey(), alarm);
		return alarm;
	}

	public static DensiteGPISupportedAlarm createGPIAlarm(String key, String name, String device, Map<?, ?> map) {
		return register(new DensiteGPISupportedAlarm(key, name, device), map);
	}

	public static DensiteGPISupportedAlarm createGPIAlarm_Disabled(String key, String name, String device, Map<?, ?> map) {
		DensiteGPISupportedAlarm a = createGPIAlarm(key, name, device, map);
		a.enabled = false;
		return a;
	}

	public static StatusLogAlarm createOverallStatusAlarm_Disabled(String key, String name, String device, Map<?, ?> map) {
		StatusLogAlarm a = register(new StatusLogAlarm(key, name, device), map);
		a.enabled = false;
		return a;
	}

	public static StatusLogAlarm createTextAlarm(String key, String name, String device, Map<?, ?> map) {
		return register(new StatusLogAlarm(key, name, device), map);
	}

	/** The card's own status LED alarm; the service registers it itself. */
	public static DensiteGPISupportedAlarm createLedStatusAlarm(String device) {
		return new DensiteGPISupportedAlarm("dCardLedStatus", "Card LED", device);
	}

	/** Puts the alarm configuration parameters gathered in list (key/value entries) into exMap. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void addServiceAlarmCommandToMap(List<?> list, Map exMap) {
		for (Object o : list) {
			if (o instanceof Map.Entry)
				exMap.put(((Map.Entry) o).getKey(), ((Map.Entry) o).getValue());
		}
	}
}
