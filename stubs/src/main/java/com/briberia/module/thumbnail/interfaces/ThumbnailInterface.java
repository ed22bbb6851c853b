// Stand-in for the iControl host's ThumbnailInterface: only the members the card code calls.
package com.briberia.module.thumbnail.interfaces;

public interface ThumbnailInterface {
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void setHDTestSpecialCaseEnabled(boolean a0) { }
    default void initialize() { }
    default void cleanUp() { }
    default void setVideoFormat(int a0, int a1) { }
    default void processPostInit(java.util.Map a0) { }
    default void initInfo(java.util.HashMap a0) { }
    default boolean setParam(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { return false; }
    default byte[] getThumbnailConfigBytes() { return null; }
    default boolean processMessage(int a0, java.lang.Object a1, java.util.Map a2) { return false; }
    default void setData(java.lang.Object a0) { }
    default void setToken(java.lang.String a0) { }
}
