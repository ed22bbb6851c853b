// Stand-in for the maker's card module (AudioDynamicProcClassOwner): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.audiodynaproc.interfaces;

import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;

public interface AudioDynamicProcClassOwner extends GenericParamClassOwner {
	void setAudioDynamicProcCommand(GenericParamInterface source, byte[] msg, String key);

	void getAudioDynamicProcCommand(GenericParamInterface source, int ch, String key);
}
