// Stand-in for the maker's card module (RALMInterface): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.ralm.interfaces;

import com.briberia.module.api.GenericParamInterface;
import java.util.Map;

public interface RALMInterface extends GenericParamInterface {
	boolean processMessage(int type, byte[] msg, Map exMap);

	void almData(byte[] msg);

	byte[] getMeterConfigBytes();

	void processPostInit(Map savedData);

	void setAudioTokens(String[] tokens);

	void setVideoFormat(int format);

	/** Puts the module's parameter descriptions into the service's map (the stand-in module has none). */
	default void initInfo(Map info) {
	}
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void initialize() { }
    default void cleanUp() { }
    default boolean setParam(java.lang.Object paramID, java.lang.String type, java.lang.Object val) { return false; }
}
