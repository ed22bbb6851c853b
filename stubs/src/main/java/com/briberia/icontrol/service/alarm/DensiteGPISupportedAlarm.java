// Stand-in for the iControl host's DensiteGPISupportedAlarm: only the members the card code calls.
package com.briberia.icontrol.service.alarm;

public class DensiteGPISupportedAlarm {
}
