// Stand-in for the iControl host's overall status alarm: only the members the card code calls.
package com.briberia.icontrol.service.alarm;

import com.briberia.icontrol.service.ServiceAlarm2;

/** A card alarm that counts in the card's overall status, with a card LED level. */
public class OverallStatusSupportedAlarm extends ServiceAlarm2 implements LEDConfigSupportedAlarm {
	private static final long serialVersionUID = 1L;
	private final byte ledLevel;

	public OverallStatusSupportedAlarm(String key, String name, String device, byte ledLevel) {
		super(key, name, device);
		this.ledLevel = ledLevel;
	}

	public byte getLEDLevel() {
		return ledLevel;
	}
	private boolean logEnabled = true;
	private byte logLevel;
	private boolean overallStatusEnabled = true;
	private byte overallStatusLevel;

	public OverallStatusSupportedAlarm(String key, String name, String device) {
		this(key, name, device, (byte) 2);
	}

	public void setLogEnabled(boolean b) {
		logEnabled = b;
	}

	public void setLogLevel(byte b) {
		logLevel = b;
	}

	public void setOverallStatusEnabled(boolean b) {
		overallStatusEnabled = b;
	}

	public void setOverallStatusLevel(byte b) {
		overallStatusLevel = b;
	}
}
