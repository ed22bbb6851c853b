// Stand-in for the maker's card module (GenericParamInterface): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.api;

public interface GenericParamInterface {
	void setGenericParamOwner(GenericParamClassOwner owner);

	void initialize();

	void cleanUp();

	/** True when the module owns the parameter id. */
	boolean setParam(Object paramID, String type, Object val);
}
