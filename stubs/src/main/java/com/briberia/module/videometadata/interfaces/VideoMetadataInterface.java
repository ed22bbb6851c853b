// Stand-in for the maker's card module (VideoMetadataInterface): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.videometadata.interfaces;

import com.briberia.icontrol.service.ServiceAlarm2;
import com.briberia.icontrol.service.ServiceAlarmGroup;
import com.briberia.module.api.GenericParamInterface;
import java.util.Map;

public interface VideoMetadataInterface extends GenericParamInterface {
	void setVideoMetadataType(int type);

	void setAFDFieldExtractionVLISupported(boolean supported);

	boolean processMessage(int type, byte[] msg, Map exMap);

	boolean isTcInsertion();

	boolean isTcDuplicate();

	int getLineInsert_SD();

	int getMetadataInsertionLine(int path);

	boolean isAfdInsertion();

	int getAfdInsertionLine();

	boolean isVLIInsertion();

	boolean isAfdPass();

	void initAlarms(ServiceAlarmGroup group, String device, Map mapAccessAlarms);

	Map<String, ServiceAlarm2> getVideoMetadataAlarms();

	/** Puts the module's parameter descriptions into the service's map (the stand-in module has none). */
	default void initInfo(Map info) {
	}

	default void setVideoFormat(int format, Map exMap) {
	}
    default void setGpiResetLoudnessSupported(boolean supported) { }
    default void setAfdSubstituteSDHDSupported(boolean supported) { }
    default void initialize() { }
    default void cleanUp() { }
    default boolean setParam(java.lang.Object paramID, java.lang.String type, java.lang.Object val) { return false; }
    default void minimumDelayChanged(boolean en, java.util.Map exMap) { }
    default void setAllGPIConfigDisabled() { }

    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
}
