// Stand-in for the iControl host's service alarm (ServiceAlarm2): only the members the card code calls.
// It keeps its key, name, device and the last value dispatched, so the host and tests can read them.
package com.briberia.icontrol.service;

public class ServiceAlarm2 {
	protected final String key;
	protected final String name;
	protected final String device;
	protected boolean enabled = true;
	protected boolean ledLevelLocked;
	protected Object value;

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

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setLEDLevelLocked(boolean locked) throws UnsupportedAlarmParameterException {
		this.ledLevelLocked = locked;
	}
}
