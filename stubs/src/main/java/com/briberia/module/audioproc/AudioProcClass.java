// Stand-in for the maker's audio processing module: takes the calls, does nothing visible.
package com.briberia.module.audioproc;

import com.briberia.module.api.GenericParamClass;
import com.briberia.module.audioproc.interfaces.AudioProcInterface;

import java.util.Map;

public class AudioProcClass extends GenericParamClass implements AudioProcInterface {
	public void setChannelPairCount(int count) {
	}

	public void setChannelRootStatus(int channel, int status, Map exMap) {
	}

	public void setChannelType(int channel, int type, Map exMap) {
	}
}
