// Stand-in for the iControl host's service constants (ServiceConstants): only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

import com.briberia.icontrol.service.MTParameter;

public class ServiceConstants {
	/** One shared integer parameter per value 0..255, as the services index it by the decoded value. */
	public static final MTParameter[] IntegerParams = new MTParameter[256];
	static {
		for (int i = 0; i < IntegerParams.length; i++)
			IntegerParams[i] = new MTParameter(i);
	}
}
