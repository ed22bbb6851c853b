// Stand-in for the iControl host's module owner interface (DolbyDecoderClassOwner): only the members the card code calls.
package com.briberia.module.dolbydecoder.interfaces;

import com.briberia.module.api.GenericParamClassOwner;

public interface DolbyDecoderClassOwner extends GenericParamClassOwner {
}
