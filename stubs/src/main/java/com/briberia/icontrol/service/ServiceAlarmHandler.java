// Stand-in for the iControl host's alarm factory (ServiceAlarmHandler): only the members the card code calls.
package com.briberia.icontrol.service;

import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.LEDConfigSupportedAlarm;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import java.util.List;
import java.util.Map;

public class ServiceAlarmHandler {
	private static <T extends ServiceAlarm2> T keep(T a, Map access) {
		if (access != null)
			access.put(a.getKey(), a);
		return a;
	}

	public static DensiteGPISupportedAlarm createGPIAlarm_Critical(String key, String name, String device, Map access) {
		return keep(new DensiteGPISupportedAlarm(key, name, device), access);
	}

	public static DensiteGPISupportedAlarm createGPIAlarm_Minor(String key, String name, String device, Map access) {
		return keep(new DensiteGPISupportedAlarm(key, name, device), access);
	}

	public static OverallStatusSupportedAlarm createOverallStatusAlarm_Critical(String key, String name, String device, Map access) {
		return keep(new OverallStatusSupportedAlarm(key, name, device), access);
	}

	public static OverallStatusSupportedAlarm createOverallStatusAlarm_Disabled(String key, String name, String device, Map access) {
		OverallStatusSupportedAlarm a = new OverallStatusSupportedAlarm(key, name, device);
		a.setOverallStatusEnabled(false);
		return keep(a, access);
	}

	public static StatusLogAlarm createTextAlarm(String key, String name, String device, Map access) {
		return keep(new StatusLogAlarm(key, name, device), access);
	}

	public static LEDConfigSupportedAlarm createLedStatusAlarm(String device) {
		return new LEDConfigSupportedAlarm("LED_STATUS", "Card LED", device);
	}

	/** Puts each alarm configuration command of the list in the state table, under its own key. */
	public static void addServiceAlarmCommandToMap(List list, Map state) {
		for (Object o : list)
			state.put(o, o);
	}
}
