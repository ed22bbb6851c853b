// Stand-in for the iControl status log alarm: a service alarm that may be kept out of the database log.
package com.briberia.icontrol.service.alarm;

import com.briberia.icontrol.service.ServiceAlarm2;

public class StatusLogAlarm extends ServiceAlarm2 {
	private static final long serialVersionUID = 1L;

	private boolean gsmDatabaseLogEnabled = true;

	public StatusLogAlarm(String key, String name, String device) {
		super(key, name, device);
	}

	public void setGSMDatabaseLogEnabled(boolean enabled) {
		gsmDatabaseLogEnabled = enabled;
	}

	public boolean isGSMDatabaseLogEnabled() {
		return gsmDatabaseLogEnabled;
	}
}
