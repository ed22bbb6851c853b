// Stand-in for the iControl host's DolbyE_EncoderClassOwner: only the members the card code calls.
package com.briberia.module.dolbyEencoder.interfaces;

import com.briberia.module.api.GenericParamClassOwner;

public interface DolbyE_EncoderClassOwner extends com.briberia.module.api.GenericParamClassOwner {
    default void notifyDolbyEncoderInProg(com.briberia.module.api.GenericParamInterface src, int moduleSlot, int val, java.util.Map exMap) { }
    default void notifyDolbyEncoderOutProg(com.briberia.module.api.GenericParamInterface src, int moduleSlot, int val, java.util.Map exMap) { }
    default void setDolbyE_EncoderConfigCommand(com.briberia.module.api.GenericParamInterface src, byte[] msg, String key) { }
}
