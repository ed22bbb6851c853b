// Stand-in for the maker's audio mixer module (MixerParamClass): only the members the card code calls; it keeps the card system it is told and takes the other calls without a visible change.
package com.briberia.module.audiomixer;

import com.briberia.module.api.GenericParamClass;
import com.briberia.module.audiomixer.interfaces.MixerParamInterface;
import java.util.Map;

public class MixerParamClass extends GenericParamClass implements MixerParamInterface {
	private int cardSystem;

	public void setCardSystem(int cardSystem, Map exMap) {
		this.cardSystem = cardSystem;
	}
}
