// Stand-in for the iControl host's feature to card link (ServiceFeaturesCommunicationHandler): only the members the card code calls.
package com.briberia.feature.api;

import com.briberia.icontrol.service.MTParameter;
import java.util.Map;

public interface ServiceFeaturesCommunicationHandler {
	void sendMessageToCard(String key, boolean get, byte[] message);

	Map<?, byte[]> getOpcodes();

	void sendToClients(String paramID, MTParameter param);
}
