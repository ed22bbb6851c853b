// Stand-in for the iControl host's VideoTimingInterface: only the members the card code calls.
package com.briberia.module.videotiming.interfaces;

public interface VideoTimingInterface {
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void initialize() { }
    default void setUseForcedVerticalDelay(int[] a0) { }
    default void setFrameDelayNominal(double nominal) { }
    default void cleanUp() { }
    default void setWorkingFormat(int format, java.util.Map exMap, int a2) { }
    default void setMinDelay_Frame(int a0, byte a1, java.util.Map exMap) { }
    default void setFormatPresence(boolean present, java.util.Map exMap) { }
    default void initInfo(java.util.HashMap info) { }
    default boolean setParam(java.lang.Object paramID, java.lang.String type, java.lang.Object val) { return false; }
    default boolean processMessage(int msgType, java.lang.Object msg, java.util.Map exMap) { return false; }
}
