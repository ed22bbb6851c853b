// Stand-in for the iControl host's MetadataGeneratorInterface: only the members the card code calls.
package com.briberia.module.dolbymetadata.interfaces;

public interface MetadataGeneratorInterface {
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void setMetadataPathCount(int a0) { }
    default void setAbusSupported(boolean a0) { }
    default void initialize() { }
    default void cleanUp() { }
    default void setDecoderPresence(boolean a0, boolean a1, java.util.Map a2) { }
    default boolean processMessage(int a0, byte[] a1, java.util.Map a2) { return false; }
    default int getSelectedInput(int a0) { return 0; }
    default boolean isDownmixPathChanged(boolean a0) { return false; }
    default int getDownmixPath() { return 0; }
    default boolean isInputPresent(int a0, int a1, boolean a2) { return false; }
    default void initInfo(java.util.HashMap a0) { }
    default boolean setParam(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { return false; }
    default void setAdditionalDelay(int a0, java.util.Map a1) { }
    default void minimumDelayChanged(boolean a0, java.util.Map a1) { }
}
