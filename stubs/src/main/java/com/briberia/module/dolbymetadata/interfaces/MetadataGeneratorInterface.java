// Stand-in for the maker's card module (MetadataGeneratorInterface): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.dolbymetadata.interfaces;

import java.util.Map;

import com.briberia.module.api.GenericParamInterface;

public interface MetadataGeneratorInterface extends GenericParamInterface {
	void setMetadataPathCount(int n);

	void setAbusSupported(boolean supported);

	/** Puts the module's parameter descriptions into the service's map (the stand-in module has none). */
	default void initInfo(Map info) {
	}
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void initialize() { }
    default void cleanUp() { }
    default void setDecoderPresence(boolean dec1Present, boolean dec2Present, java.util.Map exMap) { }
    default boolean processMessage(int msgType, byte[] msg, java.util.Map exMap) { return false; }
    default int getSelectedInput(int path) { return 0; }
    default boolean isDownmixPathChanged(boolean a0) { return false; }
    default int getDownmixPath() { return 0; }
    default boolean isInputPresent(int path, int input, boolean a2) { return false; }
    default boolean setParam(java.lang.Object paramID, java.lang.String type, java.lang.Object val) { return false; }
    default void setAdditionalDelay(int delay, java.util.Map exMap) { }
    default void minimumDelayChanged(boolean en, java.util.Map exMap) { }
}
