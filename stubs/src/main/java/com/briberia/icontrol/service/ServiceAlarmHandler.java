// Stand-in for the iControl host's service alarms: only the members the card code calls.
package com.briberia.icontrol.service;

import com.briberia.icontrol.service.alarm.DensiteGPISupportedAlarm;
import com.briberia.icontrol.service.alarm.OverallStatusSupportedAlarm;
import com.briberia.icontrol.service.alarm.StatusLogAlarm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Makes a service's alarms; each is registered under its key in the service's alarm map. */
public class ServiceAlarmHandler {
    /** LED levels the factories give: disabled, minor, critical. */
    public static final byte LED_DISABLED = 0;
    public static final byte LED_MINOR = 1;
    public static final byte LED_CRITICAL = 2;

    private static <T extends ServiceAlarm2> T register(T alarm, Map map) {
        if (map != null) {
            map.put(alarm.getKey(), alarm);
        }
        return alarm;
    }

    private static DensiteGPISupportedAlarm gpi(String key, String name, String device, Map map, byte level) {
        DensiteGPISupportedAlarm a = new DensiteGPISupportedAlarm(key, name, device);
        a.setLEDLevel(level);
        return register(a, map);
    }

    public static DensiteGPISupportedAlarm createGPIAlarm(String key, String name, String device, Map map) {
        return gpi(key, name, device, map, LED_CRITICAL);
    }

    public static DensiteGPISupportedAlarm createGPIAlarm_Disabled(String key, String name, String device, Map map) {
        return gpi(key, name, device, map, LED_DISABLED);
    }

    public static DensiteGPISupportedAlarm createGPIAlarm_Critical(String key, String name, String device, Map map) {
        return gpi(key, name, device, map, LED_CRITICAL);
    }

    public static DensiteGPISupportedAlarm createGPIAlarm_Minor(String key, String name, String device, Map map) {
        return gpi(key, name, device, map, LED_MINOR);
    }

    public static OverallStatusSupportedAlarm createOverallStatusAlarm_Critical(String key, String name, String device, Map map) {
        OverallStatusSupportedAlarm a = new OverallStatusSupportedAlarm(key, name, device);
        a.setLEDLevel(LED_CRITICAL);
        return register(a, map);
    }

    public static OverallStatusSupportedAlarm createOverallStatusAlarm_Disabled(String key, String name, String device, Map map) {
        return register(new OverallStatusSupportedAlarm(key, name, device), map);
    }

    public static StatusLogAlarm createTextAlarm(String key, String name, String device, Map map) {
        return register(new StatusLogAlarm(key, name, device), map);
    }

    /** The alarm of the card's status LED. */
    public static ServiceAlarm2 createLedStatusAlarm(String device) {
        return new ServiceAlarm2("dCardLedStatus", "Card LED status", device);
    }

    /** Moves the pending alarm commands into the map the proxies get, under "dAlarmCommands". */
    public static void addServiceAlarmCommandToMap(List alarmCommandList, Map map) {
        if (alarmCommandList != null && !alarmCommandList.isEmpty()) {
            map.put("dAlarmCommands", new ArrayList(alarmCommandList));
            alarmCommandList.clear();
        }
    }
}
