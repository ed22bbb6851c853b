// Stand-in for the maker's card module (GenericParamClassOwner): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.api;

import com.briberia.icontrol.service.ServiceAlarm2;
import java.util.Map;

/** What a card service offers the modules it owns. */
public interface GenericParamClassOwner {
	Object setGenericParam(GenericParamInterface source, Object parameterKey, Object val, Map exMap);

	Object getGenericParam(GenericParamInterface source, Object parameterKey);

	void setCardCommand(GenericParamInterface source, int opcode, byte[] msg, String key, boolean isGet);

	Map getParameters();

	void notifyParameters(Map map);

	void dispatchServiceAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode);

	void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode);
}
