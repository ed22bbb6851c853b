// Stand-in for the iControl host's service constants: shared Integer parameters by value.
package com.briberia.icontrol.service.cardcontrol;

import com.briberia.icontrol.service.MTParameter;
import com.briberia.densite.coreconstants.StandInValues;

public final class ServiceConstants {
	/** IntegerParams[i] is a parameter of value i. */
	public static final MTParameter[] IntegerParams = new MTParameter[1024];

	static {
		for (int i = 0; i < IntegerParams.length; i++) {
			IntegerParams[i] = new MTParameter(Integer.valueOf(i));
		}
	}

	private ServiceConstants() {
	}
    public static class IntegerParams {
    }
}
