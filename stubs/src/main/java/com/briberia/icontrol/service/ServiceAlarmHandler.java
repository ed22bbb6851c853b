// Stand-in for the iControl host's alarm factory: only the members the card code calls.
package com.briberia.icontrol.service;

import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;

import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import java.util.List;
import java.util.Map;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;
import java.util.ArrayList;
import java.util.List;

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
		return put(new OverallStatusSupportedAlarm(key, name, device, (byte) 3), map);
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

    public static DensiteGPISupportedAlarm createGPIAlarm_Minor(String key, String name, String device, Map map) {
        return put(new DensiteGPISupportedAlarm(key, name, device, (byte) 1), map);
    }

    public static OverallStatusSupportedAlarm createOverallStatusAlarm_Disabled(String key, String name, String device, Map map) {
        return put(new OverallStatusSupportedAlarm(key, name, device, (byte) 0), map);
    }


    /** Moves the pending alarm commands into the map the proxies get, under "dAlarmCommands". */
    public static void addServiceAlarmCommandToMap(List alarmCommandList, Map map) {
        if (alarmCommandList != null && !alarmCommandList.isEmpty()) {
            map.put("dAlarmCommands", new ArrayList(alarmCommandList));
            alarmCommandList.clear();
        }
    }
}
