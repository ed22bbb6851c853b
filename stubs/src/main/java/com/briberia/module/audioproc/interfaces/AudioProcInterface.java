// Stand-in for the maker's audio processing module interface: only the members the card code calls.
package com.briberia.module.audioproc.interfaces;

import com.briberia.module.api.GenericParamInterface;

import java.util.Map;

public interface AudioProcInterface extends GenericParamInterface {
	void setGenericParamOwner(com.briberia.module.api.GenericParamClassOwner owner);

	void initialize();

	void setChannelPairCount(int count);

	void setChannelRootStatus(int channel, int status, Map exMap);

	void setChannelType(int channel, int type, Map exMap);
}
