// Stand-in for the iControl module API: a part of a card service that owns some of its parameters.
package com.briberia.module.api;

import java.util.Map;

public interface GenericParamInterface {

	void setGenericParamOwner(GenericParamClassOwner owner);

	void initialize();

	void cleanUp();

	/** A card message for the part: methodCode tells which kind. */
	boolean processMessage(int methodCode, byte[] m, Map exMap);

	/** A client's change; false when the key is not the part's. */
	boolean setParam(Object paramID, String type, Object val);
}
