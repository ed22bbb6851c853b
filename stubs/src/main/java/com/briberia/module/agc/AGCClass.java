// Stand-in for the maker's card modules (AGCClass): takes the calls and does nothing visible.
package com.briberia.module.agc;

import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.module.agc.interfaces.AGCInterface;

import java.util.Map;

public class AGCClass implements AGCInterface {
	public void setNrPrograms(int nr) {
	}

	public void setGlobalModeExtended(boolean extended) {
	}

	public void initialize() {
	}

	public void initAlarms(ServiceAlarmGroup group, String deviceName, Map alarms) {
	}
}
