// Stand-in for the iControl host's status/text alarm (StatusLogAlarm): only the members the card code calls.
package com.briberia.icontrol.service.alarm;

import com.briberia.icontrol.service.ServiceAlarm2;

public class StatusLogAlarm extends ServiceAlarm2 {
	protected boolean gsmDatabaseLogEnabled = true;

	public StatusLogAlarm(String key, String name, String device) {
		super(key, name, device);
	}

	public void setGSMDatabaseLogEnabled(boolean enabled) {
		this.gsmDatabaseLogEnabled = enabled;
	}
}
