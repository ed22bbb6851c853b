// Stand-in for the maker's card module (AGCClassOwner): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.agc.interfaces;

import com.briberia.module.api.GenericParamClassOwner;
import com.briberia.module.api.GenericParamInterface;

public interface AGCClassOwner extends GenericParamClassOwner {
	void loadAGCPreset(GenericParamInterface source, byte[] msg, String key);

	void saveAGCPreset(GenericParamInterface source, byte[] msg, String key);

	void setAGCCommand(GenericParamInterface source, byte[] msg, String key);

	void setDisableAutomaticPreset();
}
