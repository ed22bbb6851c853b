// Stand-in for the iControl host's card alarm that can drive a frame GPI (DensiteGPISupportedAlarm): only the members the card code calls.
package com.briberia.icontrol.service.alarm;

public class DensiteGPISupportedAlarm extends OverallStatusSupportedAlarm {
	private boolean ledLevelLocked;

	public DensiteGPISupportedAlarm(String key, String name, String device) {
		super(key, name, device);
	}

	public void setLEDLevelLocked(boolean b) {
		ledLevelLocked = b;
	}
}
