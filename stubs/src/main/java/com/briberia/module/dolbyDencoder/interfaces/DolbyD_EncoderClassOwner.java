// Stand-in for the iControl host's DolbyD_EncoderClassOwner: only the members the card code calls.
package com.briberia.module.dolbyDencoder.interfaces;

import com.briberia.module.api.GenericParamClassOwner;

public interface DolbyD_EncoderClassOwner extends com.briberia.module.api.GenericParamClassOwner {
    default void setDolbyD_EncoderConfigCommand(com.briberia.module.api.GenericParamInterface src, byte[] msg, String key) { }
}
