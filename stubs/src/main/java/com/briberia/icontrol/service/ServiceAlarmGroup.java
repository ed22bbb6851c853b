// Stand-in for the iControl host's alarm tree node (ServiceAlarmGroup): only the members the card code calls.
package com.briberia.icontrol.service;

import java.util.ArrayList;
import java.util.List;

public class ServiceAlarmGroup {
	private final String key;
	private final String name;
	/** Leaf alarms and subgroups, in the order they were added. */
	private final List<Object> subGroup = new ArrayList<Object>();

	public ServiceAlarmGroup(String key, String name) {
		this.key = key;
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public List<Object> getSubGroup() {
		return subGroup;
	}

	public void addLeafAlarm(ServiceAlarm2 alarm) {
		subGroup.add(alarm);
	}

	public void insertLeafAlarms(List<ServiceAlarm2> alarms, int index) {
		subGroup.addAll(index, alarms);
	}

	public void removeLeafAlarm(ServiceAlarm2 alarm) {
		subGroup.remove(alarm);
	}

	public void addAlarmGroup(ServiceAlarmGroup group) {
		subGroup.add(group);
	}
}
