// Stand-in for the maker's audio downmix module interface: only the members the card code calls.
package com.briberia.module.audiodownmix.interfaces;

import com.briberia.module.api.GenericParamInterface;

import java.util.Map;

public interface AudioDownmixInterface extends GenericParamInterface {
	void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner);

	void initialize();

	void setChannelCount(int channelCount);

	void setMetadataPathCount(int metadataPathCount);

	void initInfo(Map x);

    default void cleanUp() { }
    default void setMetadataPresence(int presence, java.util.Map exMap) { }
    default boolean setParam(java.lang.Object paramID, java.lang.String type, java.lang.Object val) { return false; }
    default boolean processMessage(int msgType, java.lang.Object msg, java.util.Map exMap) { return false; }
    default void setMetadataPath(int path, java.util.Map exMap) { }
}
