// Stand-in for the maker's audio processing module: the owning service (only the members the card code calls).
package com.briberia.module.audioproc.interfaces;

import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;

import java.util.Map;

public interface AudioProcClassOwner extends GenericParamClassOwner {
	Object setGenericParam(GenericParamInterface source, Object parameterKey, Object val, Map exMap);

	Object getGenericParam(GenericParamInterface source, Object parameterKey);

	void setAudioProcCommand(GenericParamInterface source, int pair, byte[] msg, String key);

	void refreshAudioStatus(GenericParamInterface source, Map map, int globalAudioStatus);

}
