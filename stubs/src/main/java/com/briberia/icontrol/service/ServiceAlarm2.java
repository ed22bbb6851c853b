// Stand-in for the iControl host's service alarm: a keyed alarm whose last dispatched state is kept.
package com.briberia.icontrol.service;

import java.io.Serializable;

public class ServiceAlarm2 implements Serializable {
	private static final long serialVersionUID = 1L;

	protected String key;
	protected String name;
	protected String device;
	/** Last dispatched native value and text (the host would pass them on to its alarm system). */
	protected int nativeValue = -1;
	protected String text;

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

	public void dispatch(int value, long timecode) {
		nativeValue = value;
	}

	public void dispatch(String value, long timecode) {
		text = value;
	}

	/** Whether a client may change the alarm's LED level. */
	protected boolean ledLevelLocked;

	public void setLEDLevelLocked(boolean locked) throws UnsupportedAlarmParameterException {
		ledLevelLocked = locked;
	}

	public int getNativeValue() {
		return nativeValue;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return key + "=" + (text != null ? text : String.valueOf(nativeValue));
	}
}
