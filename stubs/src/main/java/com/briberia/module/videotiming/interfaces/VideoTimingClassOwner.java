// Stand-in for the iControl host's VideoTimingClassOwner: only the members the card code calls.
package com.briberia.module.videotiming.interfaces;

public interface VideoTimingClassOwner extends com.briberia.module.api.GenericParamClassOwner {
    default void fieldTimingChanged(com.briberia.module.api.GenericParamInterface src, int frameDelay) { }
    default void setTimingHVCommand(com.briberia.module.api.GenericParamInterface src, byte[] msg, String key) { }
    default void setTimingFrameCommand(com.briberia.module.api.GenericParamInterface src, int val, String key) { }
    default void setTimingMinDelayCommand(com.briberia.module.api.GenericParamInterface src, int val, String key) { }
    default void minimumDelayChanged(com.briberia.module.api.GenericParamInterface src, boolean en, java.util.Map exMap) { }
}
