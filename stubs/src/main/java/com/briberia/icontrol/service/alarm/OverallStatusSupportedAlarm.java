// Stand-in for the iControl host's OverallStatusSupportedAlarm: only the members the card code calls.
package com.briberia.icontrol.service.alarm;

public class OverallStatusSupportedAlarm {
}
