// Stand-in for the Densite core's fiber alarm keys and names: only the members the card code calls.
package com.briberia.densite.coreconstants;

import java.util.HashMap;
import java.util.Map;

public class FiberAlarms {
	public static final String[] RX_POWER_ERROR = { "RX_POWER_ERROR[0]", "RX_POWER_ERROR[1]" };
	public static final String[] RX_POWER_WARNING = { "RX_POWER_WARNING[0]", "RX_POWER_WARNING[1]" };
	public static final String[] TEMPERATURE_ERROR = { "TEMPERATURE_ERROR[0]", "TEMPERATURE_ERROR[1]" };
	/** Alarm name per alarm key. */
	public static final Map NamesSingleChannel = new HashMap();
	static {
		String[] keys = { "dRearOrSFPMismatch", "NoSFP", RX_POWER_ERROR[0], RX_POWER_WARNING[0], TEMPERATURE_ERROR[0] };
		for (String k : keys)
			NamesSingleChannel.put(k, k);
	}
}
