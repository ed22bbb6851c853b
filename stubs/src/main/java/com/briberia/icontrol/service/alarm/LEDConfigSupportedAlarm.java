// Stand-in for the iControl host's alarm with a card LED level: only the members the card code calls.
package com.briberia.icontrol.service.alarm;
import com.briberia.icontrol.service.ServiceAlarm2;

public interface LEDConfigSupportedAlarm {
	String getKey();

	/** The LED level set for the alarm (0 off .. 3). */
	byte getLEDLevel();
}
