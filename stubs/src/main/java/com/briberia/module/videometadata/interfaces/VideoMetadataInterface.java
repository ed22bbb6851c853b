// Stand-in for the iControl host's VideoMetadataInterface: only the members the card code calls.
package com.briberia.module.videometadata.interfaces;

public interface VideoMetadataInterface {
    default void setGpiResetLoudnessSupported(boolean a0) { }
    default void setAfdSubstituteSDHDSupported(boolean a0) { }
    default void initialize() { }
    default void cleanUp() { }
    default void initAlarms(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { }
    default void setVideoFormat(int a0, java.util.Map a1) { }
    default void initInfo(java.util.HashMap a0) { }
    default boolean setParam(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { return false; }
    default void minimumDelayChanged(boolean a0, java.util.Map a1) { }
    default void setAllGPIConfigDisabled() { }
    default boolean processMessage(int a0, java.lang.Object a1, java.util.Map a2) { return false; }
}
