// Stand-in for the iControl host's Densité card alarm with GPI and LED level (DensiteGPISupportedAlarm): only the members the card code calls.
package com.briberia.icontrol.service.alarm;

public class DensiteGPISupportedAlarm extends StatusLogAlarm implements LEDConfigSupportedAlarm {
	protected byte ledLevel;

	public DensiteGPISupportedAlarm(String key, String name, String device) {
		super(key, name, device);
	}

	public byte getLEDLevel() {
		return ledLevel;
	}

	public void setLEDLevel(byte level) {
		this.ledLevel = level;
	}
}
