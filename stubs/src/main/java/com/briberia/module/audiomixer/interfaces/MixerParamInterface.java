// Stand-in for the iControl host's MixerParamInterface: only the members the card code calls.
package com.briberia.module.audiomixer.interfaces;

public interface MixerParamInterface {
    default void cleanUp() { }
    default boolean processMessageGroup(byte[] a0, java.util.Map a1, int a2, int a3) { return false; }
    default boolean processMessagePair(byte[] a0, java.util.Map a1, byte a2) { return false; }
    default void setCardSystem(int a0, java.util.Map a1) { }
    default void initInfo(java.util.HashMap a0) { }
    default boolean setParam(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { return false; }
}
