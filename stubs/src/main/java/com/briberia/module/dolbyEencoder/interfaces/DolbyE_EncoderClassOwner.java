// Stand-in for the iControl host's module owner interface (DolbyE_EncoderClassOwner): only the members the card code calls.
package com.briberia.module.dolbyEencoder.interfaces;

import com.briberia.module.api.GenericParamClassOwner;

public interface DolbyE_EncoderClassOwner extends GenericParamClassOwner {
}
