// Stand-in for the iControl host's AudioProcClassOwner: only the members the card code calls.
package com.briberia.module.audioproc.interfaces;

public interface AudioProcClassOwner extends com.briberia.module.api.GenericParamClassOwner {
    default void setAudioProcCommand(com.briberia.module.api.GenericParamInterface src, int a1, byte[] msg, String key) { }
}
