// Stand-in for the maker's audio downmix module: the owning service (only the members the card code calls).
package com.briberia.module.audiodownmix.interfaces;

import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;

public interface AudioDownmixClassOwner extends GenericParamClassOwner {
	void setDownmixCommand(GenericParamInterface source, byte[] msg, String key);

	void setMetadataPath(GenericParamInterface source, int path, String key);

}
