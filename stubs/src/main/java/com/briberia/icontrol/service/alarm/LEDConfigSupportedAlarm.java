// Stand-in for the iControl host's LEDConfigSupportedAlarm: only the members the card code calls.
package com.briberia.icontrol.service.alarm;

public class LEDConfigSupportedAlarm {
}
