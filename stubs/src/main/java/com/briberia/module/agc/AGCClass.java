// Stand-in for the maker's card module (AGCClass): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.agc;

import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.module.agc.interfaces.AGCInterface;
import com.briberia.module.api.GenericParamClass;
import java.util.Map;

public class AGCClass extends GenericParamClass implements AGCInterface {
	public AGCClass() {
		super(null);
	}

	public void setSimpleAgcConfig(boolean simple) {
	}

	public void setNrPrograms(int n) {
	}

	public void setGlobalModeExtended(boolean extended) {
	}

	public boolean processMessage(int type, byte[] msg, Map exMap) {
		return false;
	}

	public void updateInstantLoudnessMsg(byte[] msg) {
	}

	public void processInstantLoudnessUpdate() {
	}

	public void updateProgramMode(int[] programMode) {
	}

	public void initAlarms(ServiceAlarmGroup group, String device, Map mapAccessAlarms) {
	}
}
