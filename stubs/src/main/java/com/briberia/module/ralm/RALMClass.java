// Stand-in for the maker's card module (RALMClass): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.ralm;

import com.briberia.module.api.GenericParamClass;
import com.briberia.module.ralm.interfaces.RALMInterface;
import java.util.Map;

public class RALMClass extends GenericParamClass implements RALMInterface {
	public RALMClass() {
		super(null);
	}

	public void setSimpleRalmConfig(boolean simple) {
	}

	public void setRefreshRates(int a, int b, int c) {
	}

	public boolean processMessage(int type, byte[] msg, Map exMap) {
		return false;
	}

	public void almData(byte[] msg) {
	}

	public byte[] getMeterConfigBytes() {
		return null;
	}

	public void processPostInit(Map<String, Integer> savedData) {
	}

	public void setAudioTokens(String[] tokens) {
	}

	public void setVideoFormat(int format) {
	}
}
