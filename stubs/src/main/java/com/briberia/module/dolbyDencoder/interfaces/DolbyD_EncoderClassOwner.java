// Stand-in for the iControl host's module owner interface (DolbyD_EncoderClassOwner): only the members the card code calls.
package com.briberia.module.dolbyDencoder.interfaces;

import com.briberia.module.api.GenericParamClassOwner;

public interface DolbyD_EncoderClassOwner extends GenericParamClassOwner {
}
