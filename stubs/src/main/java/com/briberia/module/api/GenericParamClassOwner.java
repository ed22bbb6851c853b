// Stand-in for the iControl module API: the card service that owns a GenericParamClass (only the members the modules call).
package com.briberia.module.api;

import com.briberia.icontrol.service.ServiceAlarm2;

import java.util.Map;

public interface GenericParamClassOwner extends com.briberia.feature.api.ServiceFeaturesCommunicationHandler {

	/** Puts into exMap the _INFO key enabled or not, renamed when name is given. */
	void changeParameterI(Map exMap, String key, boolean isActive, String name);

	Map getParameters();

	void notifyParameters(Map map);

	void setCardCommand(GenericParamInterface source, int opcode, byte[] msg, String key, boolean isGet);

	void sendMessageToCard(String key, boolean isGet, byte[] msg);

	void dispatchServiceAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode);

	void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode);

	/** A module's question or change routed through the owner; the stand-in owner has none to answer. */
	default Object setGenericParam(GenericParamInterface source, Object parameterKey, Object val, Map exMap) {
		return null;
	}

	default Object getGenericParam(GenericParamInterface source, Object parameterKey) {
		return null;
	}
}
