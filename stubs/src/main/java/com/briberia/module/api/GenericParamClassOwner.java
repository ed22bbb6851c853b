// Stand-in for the iControl host's GenericParamClassOwner: only the members the card code calls.
package com.briberia.module.api;

/** A module's way back to the card service that owns it. */
public interface GenericParamClassOwner extends com.briberia.feature.api.ServiceFeaturesCommunicationHandler {
    default Object getGenericParam(GenericParamInterface source, Object key) { return null; }

    default Object setGenericParam(GenericParamInterface source, Object key, Object value, java.util.Map exMap) { return null; }

    default void setCardCommand(GenericParamInterface source, int opcode, byte[] msg, String key, boolean isGet) { }

    default void changeParameterI(java.util.Map exMap, String key, boolean enabled, String infoKey) { }

    default void dispatchServiceAlarm(com.briberia.icontrol.service.ServiceAlarm2 alarm, int nativeValue, long timecode) { }

    default void dispatchServiceAlarm(com.briberia.icontrol.service.ServiceAlarm2 alarm, String text, long timecode) { }

    default void sendMessageToCard(String key, boolean isGet, byte[] msg) { }

    default void sendToClients(String paramID, com.briberia.icontrol.service.MTParameter param) { }
}
