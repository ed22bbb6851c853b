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
    default void setMetadataPresence(int a0, java.util.Map a1) { }
    default boolean setParam(java.lang.Object a0, java.lang.String a1, java.lang.Object a2) { return false; }
    default boolean processMessage(int a0, java.lang.Object a1, java.util.Map a2) { return false; }
    default void setMetadataPath(int a0, java.util.Map a1) { }
}
