// Stand-in for the iControl host's ServiceAlarmCommand: only the members the card code calls.
package com.briberia.icontrol.service;

public class ServiceAlarmCommand {
}
