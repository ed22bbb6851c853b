// Stand-in for the iControl host's alarm that feeds the overall card status (OverallStatusSupportedAlarm): only the members the card code calls.
package com.briberia.icontrol.service.alarm;

import com.briberia.icontrol.service.ServiceAlarm2;

public class OverallStatusSupportedAlarm extends ServiceAlarm2 {
	private boolean logEnabled = true;
	private byte logLevel;
	private boolean overallStatusEnabled = true;
	private byte overallStatusLevel;

	public OverallStatusSupportedAlarm(String key, String name, String device) {
		super(key, name, device);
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
