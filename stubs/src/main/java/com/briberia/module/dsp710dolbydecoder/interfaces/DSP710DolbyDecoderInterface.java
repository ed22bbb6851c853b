// Stand-in for the iControl host's DSP710DolbyDecoderInterface: only the members the card code calls.
package com.briberia.module.dsp710dolbydecoder.interfaces;

public interface DSP710DolbyDecoderInterface {
    default void cleanUp() { }
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void setModeProfileToNA(boolean a0, boolean a1) { }
    default void setInputPairCount(int a0) { }
    default void initInfo(java.util.Map a0) { }
    default void setModuleSlot(int a0) { }
    default void initialize() { }
    default boolean processMessage(int a0, byte[] a1, java.util.Map a2) { return false; }
    default boolean setParam(java.lang.String a0, java.lang.String a1, java.lang.Object a2) { return false; }
}
