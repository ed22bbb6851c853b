// Stand-in for the iControl host's alarm command: an alarm state change waiting to be published.
package com.briberia.icontrol.service;

import java.io.Serializable;

public class ServiceAlarmCommand implements Serializable {
	private static final long serialVersionUID = 1L;

	public final ServiceAlarm2 alarm;
	public final Object value;

	public ServiceAlarmCommand(ServiceAlarm2 alarm, Object value) {
		this.alarm = alarm;
		this.value = value;
	}
}
