// Stand-in for the iControl host's AudioDownmixInterface: only the members the card code calls.
package com.briberia.module.audiodownmix.interfaces;

public interface AudioDownmixInterface {
    default void setGenericParamOwner(Object a0) { }
    default void setChannelCount(int a0) { }
    default void setMetadataPathCount(int a0) { }
    default void initialize() { }
    default void cleanUp() { }
    default void setMetadataPresence(int a0, java.util.Map a1) { }
    default void initInfo(java.util.HashMap a0) { }
    default boolean setParam(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { return false; }
    default boolean processMessage(int a0, java.lang.Object a1, java.util.Map a2) { return false; }
    default void setMetadataPath(int a0, java.util.Map a1) { }
}
