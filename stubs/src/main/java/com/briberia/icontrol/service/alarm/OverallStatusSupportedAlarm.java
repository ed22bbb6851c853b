// Stand-in for the iControl host's alarm that counts in the card's overall status: only the members the card code calls.
package com.briberia.icontrol.service.alarm;

import com.briberia.icontrol.service.ServiceAlarm2;

public class OverallStatusSupportedAlarm extends ServiceAlarm2 {
	private static final long serialVersionUID = 1L;

	public OverallStatusSupportedAlarm(String key, String name, String device) {
		super(key, name, device);
	}
}
