// Stand-in for the iControl host's alarm group: the tree of a service's alarms.
package com.briberia.icontrol.service;

import java.util.ArrayList;
import java.util.List;

public class ServiceAlarmGroup extends ServiceAlarm2 {
	private static final long serialVersionUID = 1L;

	private final List<ServiceAlarm2> leaves = new ArrayList<>();
	private final List<ServiceAlarmGroup> groups = new ArrayList<>();

	public ServiceAlarmGroup(String key, String device) {
		super(key, key, device);
	}

	public ServiceAlarmGroup(String key, String device, boolean overall) {
		this(key, device);
	}

	public void addLeafAlarm(ServiceAlarm2 alarm) {
		if (alarm != null && !leaves.contains(alarm)) {
			leaves.add(alarm);
		}
	}

	public void removeLeafAlarm(ServiceAlarm2 alarm) {
		leaves.remove(alarm);
	}

	public void addAlarmGroup(ServiceAlarmGroup group) {
		if (group != null && !groups.contains(group)) {
			groups.add(group);
		}
	}

	/** Puts the alarms among the leaves from position index on (the end when index is past it). */
	public void insertLeafAlarms(List<ServiceAlarm2> alarms, int index) {
		leaves.addAll(Math.min(index, leaves.size()), alarms);
	}

	/** The subgroups, then the leaf alarms. */
	public List<Object> getSubGroup() {
		List<Object> all = new ArrayList<Object>(groups);
		all.addAll(leaves);
		return all;
	}

	public List<ServiceAlarm2> getLeafAlarms() {
		return new ArrayList<>(leaves);
	}

	public List<ServiceAlarmGroup> getAlarmGroups() {
		return new ArrayList<>(groups);
	}
}
