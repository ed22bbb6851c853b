// Stand-in for the maker's module API: the service that owns a parameter module (only the members the card code calls).
package com.briberia.module.api;

import com.briberia.icontrol.service.ServiceAlarm2;

import java.util.Map;

public interface GenericParamClassOwner {
	void changeParameterI(Map exMap, String key, boolean isActive, String name);

	void setCardCommand(GenericParamInterface source, int opcode, byte[] msg, String key, boolean isGet);

	Object setGenericParam(GenericParamInterface source, Object parameterKey, Object val, Map exMap);

	Object getGenericParam(GenericParamInterface source, Object parameterKey);

	Map getParameters();

	void notifyParameters(Map map);

	void dispatchServiceAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode);

	void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode);
}
