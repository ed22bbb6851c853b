// Stand-in for the iControl host's automatic preset recall module (AutomaticPresetRecall): only the members the card code calls.
package com.briberia.module.autopresetrecall;

import com.briberia.module.api.GenericParamClass;
import com.briberia.module.api.GenericParamClassOwner;
import java.util.Map;

public class AutomaticPresetRecall extends GenericParamClass {
	public interface AutomaticPresetRecallOwner extends GenericParamClassOwner {
	}

	public AutomaticPresetRecall(AutomaticPresetRecallOwner owner) {
		super(owner);
	}

	public void initialize() {
	}

	public void setAutoPresetRecallDisabled() {
	}

	public void updateAudioTypeStatus(int[] status, Map exMap) {
	}
}
