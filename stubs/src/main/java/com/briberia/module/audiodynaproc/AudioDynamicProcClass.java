// Stand-in for the maker's card module (AudioDynamicProcClass): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.audiodynaproc;

import com.briberia.module.api.GenericParamClass;
import com.briberia.module.audiodynaproc.interfaces.AudioDynamicProcInterface;
import java.util.Map;

public class AudioDynamicProcClass extends GenericParamClass implements AudioDynamicProcInterface {
	public AudioDynamicProcClass() {
		super(null);
	}

	public void setdoNotConvertATTorRelTime(boolean b) {
	}

	public void setChannelCount(int n) {
	}

	public boolean processMessage(byte[] msg, Map exMap, boolean flag) {
		return false;
	}

	public void initMajorLoad() {
	}
}
