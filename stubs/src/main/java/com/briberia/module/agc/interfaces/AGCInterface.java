// Stand-in for the maker's card module (AGCInterface): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.agc.interfaces;

import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.module.api.GenericParamInterface;
import java.util.Map;

public interface AGCInterface extends GenericParamInterface {
	void setNrPrograms(int n);

	void setGlobalModeExtended(boolean extended);

	boolean processMessage(int type, byte[] msg, Map exMap);

	void updateInstantLoudnessMsg(byte[] msg);

	void processInstantLoudnessUpdate();

	void updateProgramMode(int[] programMode);

	void initAlarms(ServiceAlarmGroup group, String device, Map mapAccessAlarms);

	/** Puts the module's parameter descriptions into the service's map (the stand-in module has none). */
	default void initInfo(Map info) {
	}

	/** The card's option bits for the AGC (the stand-in module keeps none). */
	default void setOption(int option, Map exMap) {
	}
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void initialize() { }
    default void cleanUp() { }
    default boolean setParam(java.lang.Object paramID, java.lang.String type, java.lang.Object val) { return false; }
}
