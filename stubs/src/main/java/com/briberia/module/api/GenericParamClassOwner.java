// Stand-in for the iControl host's generic module owner (GenericParamClassOwner): only the members the card code calls.
package com.briberia.module.api;

import com.briberia.icontrol.service.ServiceAlarm2;
import java.util.Map;

public interface GenericParamClassOwner {
	void changeParameterI(Map exMap, String key, boolean enabled, String name);

	void setCardCommand(GenericParamInterface source, int opcode, byte[] msg, String key, boolean get);

	void dispatchServiceAlarm(ServiceAlarm2 alarm, int nativeValue, long timecode);

	void dispatchServiceAlarm(ServiceAlarm2 alarm, String text, long timecode);
}
