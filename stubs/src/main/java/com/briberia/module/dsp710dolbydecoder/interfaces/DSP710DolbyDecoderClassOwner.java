// Stand-in for the iControl host's module owner interface (DSP710DolbyDecoderClassOwner): only the members the card code calls.
package com.briberia.module.dsp710dolbydecoder.interfaces;

import com.briberia.module.api.GenericParamClassOwner;

public interface DSP710DolbyDecoderClassOwner extends GenericParamClassOwner {
}
