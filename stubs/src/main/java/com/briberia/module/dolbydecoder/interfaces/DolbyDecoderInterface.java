// Stand-in for the iControl host's DolbyDecoderInterface: only the members the card code calls.
package com.briberia.module.dolbydecoder.interfaces;

public interface DolbyDecoderInterface {
    default void cleanUp() { }
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void setModuleSlot(int slot) { }
    default void initialize() { }
    default void setModeProfileToNA(boolean a0, boolean a1) { }
    default void setInputPairCount(int pairCount) { }
    default void initInfo(java.util.Map info) { }
    default boolean processMessage(int msgType, byte[] msg, java.util.Map exMap) { return false; }
    default boolean setParam(java.lang.String paramID, java.lang.String type, java.lang.Object val) { return false; }
}
