// Stand-in for the iControl host's Densite alarm (GPI and card LED capable): only the members the card code calls.
package com.briberia.icontrol.service.alarm;

public class DensiteGPISupportedAlarm extends StatusLogAlarm implements LEDConfigSupportedAlarm {
	private static final long serialVersionUID = 1L;
	private byte ledLevel;

	public DensiteGPISupportedAlarm(String key, String name, String device) {
		this(key, name, device, (byte) 2);
	}

	public DensiteGPISupportedAlarm(String key, String name, String device, byte ledLevel) {
		super(key, name, device);
		this.ledLevel = ledLevel;
	}


	public void setLEDLevel(byte level) {
		ledLevel = level;
	}

	public byte getLEDLevel() {
		return ledLevel;
	}


	public void setLEDLevelLocked(boolean locked) {
	}
}
