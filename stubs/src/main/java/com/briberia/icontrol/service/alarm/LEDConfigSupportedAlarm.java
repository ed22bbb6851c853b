// Stand-in for the iControl host's alarm with a card LED level (LEDConfigSupportedAlarm): only the members the card code calls.
package com.briberia.icontrol.service.alarm;

public interface LEDConfigSupportedAlarm {
	String getKey();

	byte getLEDLevel();
}
