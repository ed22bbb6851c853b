// Stand-in for the iControl host's AutomaticPresetRecall: only the members the card code calls.
package com.briberia.module.autopresetrecall;

import com.briberia.densite.core.common.MTDensiteCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The automatic preset recall module: takes the owner's calls and sends nothing. */
public class AutomaticPresetRecall {
	public interface AutomaticPresetRecallOwner {
	}

	public AutomaticPresetRecall(Object owner) {
	}

	public void setAudioInputSelectionSupported(boolean b) {
	}

	public void initialize() {
	}

	public List<byte[]> getInitializationCommands(ArrayList<MTDensiteCommand> lst) {
		return null;
	}

	public int getReceptionOpcode(int opc) {
		return -1;
	}

	public boolean messageReceived(MTDensiteCommand message, Map exMap) {
		return false;
	}

	public void initParamInfo(HashMap info) {
	}

	public void initParamInfo(Map info) {
	}

	public boolean setParam(Object paramID, String type, Object val) {
		return false;
	}

	public void setAutoPresetRecallDisabled() {
	}

	public void updateAudioTypeStatus(int[] status, Map exMap) {
	}
}
