// Stand-in for the iControl host's DolbyDecoderClassOwner: only the members the card code calls.
package com.briberia.module.dolbydecoder.interfaces;

import com.briberia.module.api.GenericParamClassOwner;

public interface DolbyDecoderClassOwner extends com.briberia.module.api.GenericParamClassOwner {
    default void setDolbyDecoderCommand(com.briberia.module.api.GenericParamInterface src, byte[] msg, String key) { }
}
