// Stand-in for the iControl host's AGCInterface: only the members the card code calls.
package com.briberia.module.agc.interfaces;

public interface AGCInterface {
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void initialize() { }
    default void setNrPrograms(int a0) { }
    default void setGlobalModeExtended(boolean a0) { }
    default void cleanUp() { }
    default void initAlarms(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { }
    default void updateInstantLoudnessMsg(byte[] a0) { }
    default void processInstantLoudnessUpdate() { }
    default void setOption(int a0, java.util.Map a1) { }
    default void initInfo(java.util.HashMap a0) { }
    default boolean setParam(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { return false; }
    default boolean processMessage(int a0, java.lang.Object a1, java.util.Map a2) { return false; }
}
