// Stand-in for the maker's card module (AudioProcClass): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.audioproc;

import com.briberia.module.api.GenericParamClass;
import com.briberia.module.audioproc.interfaces.AudioProcInterface;

public class AudioProcClass extends GenericParamClass implements AudioProcInterface {
	public AudioProcClass() {
		super(null);
	}

	public void setChannelPairCount(int n) {
	}
}
