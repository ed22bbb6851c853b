// Stand-in for the iControl host's DSP700_JAInterface: only the members the card code calls.
package com.briberia.module.dsp700junger.interfaces;

public interface DSP700_JAInterface {
    default void cleanUp() { }
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void setUseS_atCH5(boolean a0) { }
    default void setVersion(int a0) { }
    default void setModuleSlot(int a0) { }
    default void setMetadataPathCount(int a0) { }
    default void initInfo(java.util.Map a0) { }
    default void setModuleType(int a0, java.util.Map a1) { }
    default void initialize() { }
    default void setMetadataSource(int a0, int a1, java.util.Map a2) { }
    default boolean setParam(java.lang.String a0, java.lang.String a1, java.lang.Object a2) { return false; }
    default boolean processMessage(int a0, byte[] a1, java.util.Map a2) { return false; }
}
