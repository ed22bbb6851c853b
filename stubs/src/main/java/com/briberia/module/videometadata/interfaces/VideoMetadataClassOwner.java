// Stand-in for the maker's card module (VideoMetadataClassOwner): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.videometadata.interfaces;

import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;

public interface VideoMetadataClassOwner extends GenericParamClassOwner {
	void setMetadataCommand(GenericParamInterface source, byte[] msg, String key);

	void setMetadataGPICommand(GenericParamInterface source, byte[] msg, String key);

	void setAFDCommand(GenericParamInterface source, byte[] msg, String key);

	void setAFDReplaceCommand(GenericParamInterface source, byte[] msg, String key);
}
