// Stand-in for the iControl host's service alarm base (ServiceAlarm2): only the members the card code calls.
package com.briberia.icontrol.service;

public class ServiceAlarm2 implements java.io.Serializable {
	protected final String key;
	protected final String name;
	protected final String device;

	public ServiceAlarm2(String key, String name, String device) {
		this.key = key;
		this.name = name;
		this.device = device;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}
}
