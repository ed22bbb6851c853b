// Stand-in for the iControl host's ThumbnailInterface: only the members the card code calls.
package com.briberia.module.thumbnail.interfaces;

public interface ThumbnailInterface {
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void setHDTestSpecialCaseEnabled(boolean enabled) { }
    default void initialize() { }
    default void cleanUp() { }
    default void setVideoFormat(int videoFormat, int a1) { }
    default void processPostInit(java.util.Map savedData) { }
    default void initInfo(java.util.HashMap info) { }
    default boolean setParam(java.lang.Object paramID, java.lang.String type, java.lang.Object val) { return false; }
    default byte[] getThumbnailConfigBytes() { return null; }
    default boolean processMessage(int msgType, java.lang.Object msg, java.util.Map exMap) { return false; }
    default void setData(java.lang.Object data) { }
    default void setToken(java.lang.String token) { }
}
