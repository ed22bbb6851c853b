// Stand-in for the maker's audio downmix module: takes the calls, does nothing visible (cards also name the class for their codebase).
package com.briberia.module.audiodownmix;

import com.briberia.module.api.GenericParamClass;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixInterface;

import java.util.Map;

public class AudioDownmixClass extends GenericParamClass implements AudioDownmixInterface {

	public void setChannelCount(int channelCount) {
	}

	public void setMetadataPathCount(int metadataPathCount) {
	}

	public void initInfo(Map x) {
	}
}
