// Stand-in for the iControl host's RALMClassOwner: only the members the card code calls.
package com.briberia.module.ralm.interfaces;

public interface RALMClassOwner extends com.briberia.module.api.GenericParamClassOwner {
    default void saveRALMData(com.briberia.module.api.GenericParamInterface src, java.util.Map data) { }
    default void setRALMCommand(com.briberia.module.api.GenericParamInterface src, byte[] msg, String key) { }
    default void setStartAudioDynamicALM(com.briberia.module.api.GenericParamInterface src, byte[] msg, String key) { }
}
