// Stand-in for the iControl host's service alarms: only the members the card code calls.
package com.briberia.icontrol.service.alarm;

import com.briberia.icontrol.service.ServiceAlarm2;

/** A text alarm: its value is a status text. */
public class StatusLogAlarm extends ServiceAlarm2 {
    private static final long serialVersionUID = 1L;

    public StatusLogAlarm(String key, String name, String device) {
        super(key, name, device);
    }
}
