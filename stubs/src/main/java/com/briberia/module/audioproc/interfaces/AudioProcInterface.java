// Stand-in for the maker's card module (AudioProcInterface): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.audioproc.interfaces;

import com.briberia.module.api.GenericParamInterface;

public interface AudioProcInterface extends GenericParamInterface {
	void setChannelPairCount(int n);
}
