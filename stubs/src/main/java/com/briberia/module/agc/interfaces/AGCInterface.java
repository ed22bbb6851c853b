// Stand-in for the maker's card modules (AGCInterface): only the members the card code calls.
package com.briberia.module.agc.interfaces;

import com.briberia.icontrol.service.ServiceAlarmGroup;

import java.util.Map;

public interface AGCInterface {
	void setNrPrograms(int nr);

	void setGlobalModeExtended(boolean extended);

	void initialize();

	void initAlarms(ServiceAlarmGroup group, String deviceName, Map alarms);
}
