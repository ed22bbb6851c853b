// Stand-in for the iControl host's DSP710DolbyDecoderClassOwner: only the members the card code calls.
package com.briberia.module.dsp710dolbydecoder.interfaces;

import com.briberia.module.api.GenericParamClassOwner;

public interface DSP710DolbyDecoderClassOwner extends com.briberia.module.api.GenericParamClassOwner {
    default void setDSP710DolbyDecoderCommand(com.briberia.module.api.GenericParamInterface src, byte[] msg, String key) { }
}
