// Stand-in for the iControl host's DolbyE_EncoderInterface: only the members the card code calls.
package com.briberia.module.dolbyEencoder.interfaces;

public interface DolbyE_EncoderInterface {
    default void cleanUp() { }
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void setModuleSlot(int a0) { }
    default void initialize() { }
    default void setChannelCount(int a0) { }
    default void initInfo(java.util.Map a0) { }
    default boolean processMessage(int a0, byte[] a1, java.util.Map a2) { return false; }
    default void setOutChannelRange(int[] a0, java.util.Map a1) { }
    default boolean setParam(java.lang.String a0, java.lang.String a1, java.lang.Object a2) { return false; }
}
