// Stand-in for the iControl host's DUP701Interface: only the members the card code calls.
package com.briberia.module.dup701.interfaces;

public interface DUP701Interface {
    default void cleanUp() { }
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void initialize() { }
    default void setModuleSlot(int slot) { }
    default void setMetadataPathCount(int metadataPathCount) { }
    default void initInfo(java.util.Map info) { }
    default void setMetadataSource(int a0, int presence, java.util.Map exMap) { }
    default boolean setParam(java.lang.String paramID, java.lang.String type, java.lang.Object val) { return false; }
    default boolean processMessage(int msgType, byte[] msg, java.util.Map exMap) { return false; }
}
