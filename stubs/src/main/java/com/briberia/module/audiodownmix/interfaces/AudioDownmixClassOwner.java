// Stand-in for the iControl host's AudioDownmixClassOwner: only the members the card code calls.
package com.briberia.module.audiodownmix.interfaces;

public interface AudioDownmixClassOwner extends com.briberia.module.api.GenericParamClassOwner {
    default void setDownmixCommand(com.briberia.module.api.GenericParamInterface src, byte[] msg, String key) { }
}
