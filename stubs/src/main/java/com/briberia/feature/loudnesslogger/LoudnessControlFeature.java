// Stand-in for the maker's feature module (LoudnessControlFeature): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.feature.loudnesslogger;

import com.briberia.feature.loudnesslogger.interfaces.LoudnessControlFeatureClassOwner;
import java.util.List;
import java.util.Map;

public class LoudnessControlFeature {
	public LoudnessControlFeature(LoudnessControlFeatureClassOwner owner, int programs) {
	}

	public void setParamIDHandlerList(List<String> paramIDs) {
	}

	public void initFeature() {
	}

	public boolean setParam(Object paramID, String type, Object val) {
		return false;
	}

	public boolean processMessage(int msgType, byte[] msg, Map exMap) {
		return false;
	}

	/** Put the feature's parameter descriptions into the service's map (the stand-in feature has none). */
	public void initLoggingStatusParams(Map info) {
	}

	public void initEngineControlParams(Map info) {
	}

	public void initInputChannelsStatusParams(Map info) {
	}
    public void setOperatioModeChoices(java.lang.String[] choices) { }
    public void cleanUp() { }
    public java.util.List<byte[]> getInitializationCommands(java.util.ArrayList<com.briberia.densite.core.common.MTDensiteCommand> lst) { return new java.util.ArrayList<>(); }
    public int getReceptionOpcode(int opc) { return 0; }
    public void setAudioOptionEnabled(boolean enabled) { }
    public void initInfo(java.util.HashMap info) { }
}
