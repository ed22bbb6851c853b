// Stand-in for the iControl host's DSP700Interface: only the members the card code calls.
package com.briberia.module.dsp700.interfaces;

public interface DSP700Interface {
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void setMetadataPathCount(int metadataPathCount) { }
    default void initInfo(java.util.Map info) { }
    default void setDSP700Mode(boolean a0, int moduleType) { }
    default void initDsp700Info(java.util.Map exMap) { }
    default void setModuleSlot(int a0) { }
    default void initialize() { }
    default boolean setParam(java.lang.String a0, java.lang.String a1, java.lang.Object a2) { return false; }
    default boolean processMessage(int a0, byte[] a1, java.util.Map a2) { return false; }
    default void cleanUp() { }
}
