// Stand-in for the iControl host's DSP700_JAInterface: only the members the card code calls.
package com.briberia.module.dsp700junger.interfaces;

public interface DSP700_JAInterface {
    default void cleanUp() { }
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void setUseS_atCH5(boolean use) { }
    default void setVersion(int version) { }
    default void setModuleSlot(int slot) { }
    default void setMetadataPathCount(int metadataPathCount) { }
    default void initInfo(java.util.Map info) { }
    default void setModuleType(int moduleType, java.util.Map exMap) { }
    default void initialize() { }
    default void setMetadataSource(int a0, int presence, java.util.Map exMap) { }
    default boolean setParam(java.lang.String paramID, java.lang.String type, java.lang.Object val) { return false; }
    default boolean processMessage(int msgType, byte[] msg, java.util.Map exMap) { return false; }
}
