// Stand-in for the iControl host's card status LED alarm (LEDConfigSupportedAlarm): only the members the card code calls.
package com.briberia.icontrol.service.alarm;

import com.briberia.icontrol.service.ServiceAlarm2;

public class LEDConfigSupportedAlarm extends ServiceAlarm2 {
	private byte ledLevel;

	public LEDConfigSupportedAlarm(String key, String name, String device) {
		super(key, name, device);
	}

	public byte getLEDLevel() {
		return ledLevel;
	}

	public void setLEDLevel(byte b) {
		ledLevel = b;
	}
}
