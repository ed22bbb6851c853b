// Stand-in for the iControl host's shared service constants: only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

import com.briberia.icontrol.service.MTParameter;

public class ServiceConstants {
	/** IntegerParams[i]: the value parameter i, for the byte values 0..255 the cards decode. */
	public static final MTParameter[] IntegerParams = new MTParameter[256];
	static {
		for (int i = 0; i < IntegerParams.length; i++)
			IntegerParams[i] = new MTParameter(new Integer(i), 1);
	}
}
