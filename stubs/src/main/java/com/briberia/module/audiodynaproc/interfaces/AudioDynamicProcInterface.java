// Stand-in for the iControl host's AudioDynamicProcInterface: only the members the card code calls.
package com.briberia.module.audiodynaproc.interfaces;

public interface AudioDynamicProcInterface {
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void setChannelCount(int a0) { }
    default void initialize() { }
    default void cleanUp() { }
    default void initMajorLoad() { }
    default boolean setParam(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { return false; }
    default boolean processMessage(java.lang.Object a0, java.util.Map a1, boolean a2) { return false; }
}
