// Stand-in for the iControl host's ServiceFeaturesCommunicationHandler: only the members the card code calls.
package com.briberia.feature.api;

public interface ServiceFeaturesCommunicationHandler {
    void sendMessageToCard(String key, boolean isGet, byte[] msg);

    default void sendToClients(String paramID, com.briberia.icontrol.service.MTParameter param) { }

    default void publishAlarmEvents(com.briberia.icontrol.service.ServiceAlarmCommand[] commands) { }

    default java.util.Map<?, byte[]> getOpcodes() { return java.util.Collections.emptyMap(); }

    default boolean isServiceInitialized() { return false; }
}
