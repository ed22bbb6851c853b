// Stand-in for the iControl host's ThumbnailClassOwner: only the members the card code calls.
package com.briberia.module.thumbnail.interfaces;

public interface ThumbnailClassOwner extends com.briberia.module.api.GenericParamClassOwner {
    default void getJPEGHeader(com.briberia.module.api.GenericParamInterface src, int sid) { }
    default void saveThumbnailData(com.briberia.module.api.GenericParamInterface src, java.util.Map data) { }
    default void setThumbnailCommand(com.briberia.module.api.GenericParamInterface src, byte[] msg, String key) { }
}
