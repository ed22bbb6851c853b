// Stand-in for the iControl host's parameter: a value (or an _INFO description) that a service publishes to its proxies.
package com.briberia.icontrol.service;

import java.io.Serializable;

public class MTParameter implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Type codes as the services use them: 1 value, 21 slider info, 22 choice info, 23 status info, 24 text info. */
	private Object value;
	private int type;
	private boolean enabled = true;
	private int access;

	public MTParameter(Object value) {
		this(value, 1, true, 1);
	}

	public MTParameter(Object value, int type) {
		this(value, type, true, 1);
	}

	public MTParameter(Object value, boolean enabled, int access) {
		this(value, 1, enabled, access);
	}

	public MTParameter(Object value, int type, boolean enabled, int access) {
		this.value = value;
		this.type = type;
		this.enabled = enabled;
		this.access = access;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public int getIntValue() {
		return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(String.valueOf(value).trim());
	}

	public String getStringValue() {
		return value == null ? null : value.toString();
	}

	public boolean getBoolValue() {
		return value instanceof Boolean ? (Boolean) value : getIntValue() != 0;
	}

	/** The value as a choice description (an _INFO parameter of a choice). */
	public MTChoiceInfo getMTChoiceInfo() {
		return (MTChoiceInfo) value;
	}

	public int getType() {
		return type;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getAccess() {
		return access;
	}

	@Override
	public String toString() {
		if (value instanceof Object[]) {
			return java.util.Arrays.deepToString((Object[]) value);
		}
		return String.valueOf(value);
	}
}
