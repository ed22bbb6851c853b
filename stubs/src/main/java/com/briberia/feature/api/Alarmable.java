// Stand-in for the iControl host's alarm-raising feature: only the members the card code calls.
package com.briberia.feature.api;

import com.briberia.icontrol.service.ServiceAlarmGroup;

/** A feature that adds its alarms to the service's alarm group. */
public interface Alarmable {
    void initAlarms(ServiceAlarmGroup group, Object alarmHandler, java.util.Map mapAccessAlarms, java.util.List alarmCommandList);
}
