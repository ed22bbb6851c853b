// Stand-in for the iControl host's text alarm of the status log (StatusLogAlarm): only the members the card code calls.
package com.briberia.icontrol.service.alarm;

import com.briberia.icontrol.service.ServiceAlarm2;

public class StatusLogAlarm extends ServiceAlarm2 {
	public StatusLogAlarm(String key, String name, String device) {
		super(key, name, device);
	}
}
