// Stand-in for the iControl host's RALMInterface: only the members the card code calls.
package com.briberia.module.ralm.interfaces;

public interface RALMInterface {
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void initialize() { }
    default void cleanUp() { }
    default void setVideoFormat(int a0) { }
    default void processPostInit(java.util.Map a0) { }
    default void initInfo(java.util.HashMap a0) { }
    default void setAudioTokens(java.lang.String[] a0) { }
    default boolean setParam(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { return false; }
    default byte[] getMeterConfigBytes() { return null; }
    default boolean processMessage(int a0, java.lang.Object a1, java.util.Map a2) { return false; }
    default void almData(java.lang.Object a0) { }
}
