// Stand-in for the iControl host's alarms of a feature: a group of keyed text alarms under the service's alarm group.
package com.briberia.icontrol.service;

import com.briberia.icontrol.service.alarm.StatusLogAlarm;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeatureAlarmsHandler {

	public enum AlarmStatus {
		OK, WARNING, ERROR
	}

	public enum AlarmType {
		STATUS_TEXT, STATUS
	}

	private final String device;
	private final Map<String, StatusLogAlarm> alarms = new LinkedHashMap<>();
	private final Map<String, AlarmStatus> states = new LinkedHashMap<>();
	private ServiceAlarmGroup group;
	private Map mapAccessAlarms;

	public FeatureAlarmsHandler(String device) {
		this.device = device;
	}

	/** Puts the feature's group (with the alarms made so far) under the service's group. */
	public void init(ServiceAlarmGroup serviceGroup, String groupKey, String title, ServiceAlarmHandler handler, Map mapAccessAlarms,
			List alarmCommandList) {
		group = new ServiceAlarmGroup(groupKey, device);
		this.mapAccessAlarms = mapAccessAlarms;
		for (StatusLogAlarm a : alarms.values()) {
			attach(a);
		}
		if (serviceGroup != null) {
			serviceGroup.addAlarmGroup(group);
		}
	}

	private void attach(StatusLogAlarm a) {
		if (group != null) {
			group.addLeafAlarm(a);
		}
		if (mapAccessAlarms != null) {
			mapAccessAlarms.put(a.getKey(), a);
		}
	}

	public void createLeafAlarm(String key, String name, AlarmType type, boolean enabled) {
		StatusLogAlarm a = new StatusLogAlarm(key, name, device);
		alarms.put(key, a);
		attach(a);
	}

	public void removeLeafAlarm(String key) {
		StatusLogAlarm a = alarms.remove(key);
		states.remove(key);
		if (a != null && group != null) {
			group.removeLeafAlarm(a);
		}
		if (a != null && mapAccessAlarms != null) {
			mapAccessAlarms.remove(key);
		}
	}

	public boolean containsAlarm(String key) {
		return alarms.containsKey(key);
	}

	public boolean isAlarmNamed(String key, String name) {
		StatusLogAlarm a = alarms.get(key);
		return a != null && name.equals(a.getName());
	}

	public void dispatchAlarm(String key, AlarmStatus status, String text) {
		StatusLogAlarm a = alarms.get(key);
		if (a != null) {
			states.put(key, status);
			a.dispatch(text, System.currentTimeMillis());
		}
	}

	/** The last status dispatched for the key, or null. */
	public AlarmStatus getStatus(String key) {
		return states.get(key);
	}
}
