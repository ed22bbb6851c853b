// Stand-in for the maker's card module (RALMClassOwner): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.ralm.interfaces;

import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;
import java.util.Map;

public interface RALMClassOwner extends GenericParamClassOwner {
	void saveRALMData(GenericParamInterface source, Map map);

	void setRALMCommand(GenericParamInterface source, byte[] data, String key);

	void setStartAudioDynamicALM(GenericParamInterface source, byte[] data, String key);
}
