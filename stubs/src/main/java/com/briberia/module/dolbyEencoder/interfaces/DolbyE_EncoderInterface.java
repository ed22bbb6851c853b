// Stand-in for the iControl host's DolbyE_EncoderInterface: only the members the card code calls.
package com.briberia.module.dolbyEencoder.interfaces;

public interface DolbyE_EncoderInterface {
    default void cleanUp() { }
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void setModuleSlot(int slot) { }
    default void initialize() { }
    default void setChannelCount(int channelCount) { }
    default void initInfo(java.util.Map info) { }
    default boolean processMessage(int msgType, byte[] msg, java.util.Map exMap) { return false; }
    default void setOutChannelRange(int[] range, java.util.Map exMap) { }
    default boolean setParam(java.lang.String paramID, java.lang.String type, java.lang.Object val) { return false; }
}
