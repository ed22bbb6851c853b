// Stand-in for the iControl host's MixerParamInterface: only the members the card code calls.
package com.briberia.module.audiomixer.interfaces;

public interface MixerParamInterface {
    default void cleanUp() { }
    default boolean processMessageGroup(byte[] msg, java.util.Map exMap, int a2, int a3) { return false; }
    default boolean processMessagePair(byte[] msg, java.util.Map exMap, byte pair) { return false; }
    default void setCardSystem(int cardSystem, java.util.Map exMap) { }
    default void initInfo(java.util.HashMap info) { }
    default boolean setParam(java.lang.Object paramID, java.lang.String type, java.lang.Object val) { return false; }
}
