// Stand-in for the iControl host's MixerParamClassOwner: only the members the card code calls.
package com.briberia.module.audiomixer.interfaces;

public interface MixerParamClassOwner extends com.briberia.module.api.GenericParamClassOwner {
    default void setMixerCommand(com.briberia.module.api.GenericParamInterface src, int pair, byte[] msg, String key) { }
}
