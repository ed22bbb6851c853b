// Stand-in for the maker's feature module (LoudnessMonitoring): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.feature.loudnesslogger;

import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import java.util.Map;

public class LoudnessMonitoring {
	public LoudnessMonitoring(ServiceFeaturesCommunicationHandler owner, int programs, int sources, Map<Integer, Integer> unitMap) {
	}

	public LoudnessMonitoring(ServiceFeaturesCommunicationHandler owner, int programs) {
	}

	public boolean processMessage(int opcode, byte[] msg) {
		return false;
	}

	public void cleanUp() {
	}
}
