// Stand-in for the maker's card module (AudioDynamicProcInterface): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.audiodynaproc.interfaces;

import com.briberia.module.api.GenericParamInterface;
import java.util.Map;

public interface AudioDynamicProcInterface extends GenericParamInterface {
	void setChannelCount(int n);

	boolean processMessage(byte[] msg, Map exMap, boolean flag);

	void initMajorLoad();
    default void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner) { }
    default void initialize() { }
    default void cleanUp() { }
    default boolean setParam(java.lang.Object paramID, java.lang.String type, java.lang.Object val) { return false; }
}
