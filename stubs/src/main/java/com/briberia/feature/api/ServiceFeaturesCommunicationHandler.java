// Stand-in for the iControl host's feature to card link (ServiceFeaturesCommunicationHandler): only the members the card code calls.
package com.briberia.feature.api;

import com.briberia.icontrol.service.MTParameter;
import java.util.Map;

public interface ServiceFeaturesCommunicationHandler {
	void sendMessageToCard(String key, boolean get, byte[] message);

	/** The opcodes (two bytes, high first) the service gives its features, by the features' opcode names. */
	default Map<?, byte[]> getOpcodes() {
		return java.util.Collections.emptyMap();
	}

	default void sendToClients(String paramID, MTParameter param) {
	}

	default void publishAlarmEvents(com.briberia.icontrol.service.ServiceAlarmCommand[] commands) {
	}

	default boolean isServiceInitialized() {
		return false;
	}
}
