// Stand-in for the iControl Densite alarm that may drive a frame GPI: a status log alarm.
package com.briberia.icontrol.service.alarm;

public class DensiteGPISupportedAlarm extends StatusLogAlarm {
	private static final long serialVersionUID = 1L;

	public DensiteGPISupportedAlarm(String key, String name, String device) {
		super(key, name, device);
	}
}
