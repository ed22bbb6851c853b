// Stand-in for the iControl host's Densite alarm (GPI and card LED capable): only the members the card code calls.
package com.briberia.icontrol.service.alarm;

import com.briberia.icontrol.service.ServiceAlarm2;

public class DensiteGPISupportedAlarm extends ServiceAlarm2 implements LEDConfigSupportedAlarm {
	private static final long serialVersionUID = 1L;
	private byte ledLevel;

	public DensiteGPISupportedAlarm(String key, String name, String device, byte ledLevel) {
		super(key, name, device);
		this.ledLevel = ledLevel;
	}

	public byte getLEDLevel() {
		return ledLevel;
	}
}
