// Stand-in for the iControl host's alarm tree group (ServiceAlarmGroup): only the members the card code calls.
package com.briberia.icontrol.service;

import java.util.ArrayList;
import java.util.List;

public class ServiceAlarmGroup implements java.io.Serializable {
	private final String key;
	private final String name;
	private final List<Object> children = new ArrayList<Object>();

	public ServiceAlarmGroup(String key, String name) {
		this(key, name, false);
	}

	public ServiceAlarmGroup(String key, String name, boolean root) {
		this.key = key;
		this.name = name;
	}

	public void addAlarmGroup(ServiceAlarmGroup g) {
		children.add(g);
	}

	public void addLeafAlarm(ServiceAlarm2 a) {
		children.add(a);
	}

	public List<Object> getChildren() {
		return children;
	}
}
