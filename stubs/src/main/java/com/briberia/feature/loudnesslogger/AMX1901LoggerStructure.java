// Stand-in for the maker's feature module (AMX1901LoggerStructure): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.feature.loudnesslogger;

public class AMX1901LoggerStructure implements LoudnessLoggerFeature.LoudnessMessagesHandler {
	public AMX1901LoggerStructure(String token) {
	}

	public boolean shouldHandle(int opcode) {
		return false;
	}

	public boolean decode(int opcode, byte[] msg) {
		return false;
	}
}
