// Stand-in for the iControl host's VideoTimingInterface: only the members the card code calls.
package com.briberia.module.videotiming.interfaces;

public interface VideoTimingInterface {
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void initialize() { }
    default void setUseForcedVerticalDelay(int[] a0) { }
    default void setFrameDelayNominal(double a0) { }
    default void cleanUp() { }
    default void setWorkingFormat(int a0, java.util.Map a1, int a2) { }
    default void setMinDelay_Frame(int a0, byte a1, java.util.Map a2) { }
    default void setFormatPresence(boolean a0, java.util.Map a1) { }
    default void initInfo(java.util.HashMap a0) { }
    default boolean setParam(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { return false; }
    default boolean processMessage(int a0, java.lang.Object a1, java.util.Map a2) { return false; }
}
