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
    default void setDecoderPresence(boolean a0, boolean a1, java.util.Map a2) { }
    default boolean processMessage(int a0, byte[] a1, java.util.Map a2) { return false; }
    default int getSelectedInput(int a0) { return 0; }
    default boolean isDownmixPathChanged(boolean a0) { return false; }
    default int getDownmixPath() { return 0; }
    default boolean isInputPresent(int a0, int a1, boolean a2) { return false; }
    default boolean setParam(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { return false; }
    default void setAdditionalDelay(int a0, java.util.Map a1) { }
    default void minimumDelayChanged(boolean a0, java.util.Map a1) { }
}
