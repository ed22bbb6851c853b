// Stand-in for the iControl host's audio processing key constants (AudioProcConstants): only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface AudioProcConstants {
	String[] AUDIO_PHASE_KEYS = Keys.of("AUDIO_PHASE_KEYS", "", 16);
	String[] AUDIO_PHASE_KEYS_I = Keys.of("AUDIO_PHASE_KEYS", "_INFO", 16);
	String[] AUDIO_DLY_C_KEYS = Keys.of("AUDIO_DLY_C_KEYS", "", 16);
	String[] AUDIO_DLY_C_KEYS_I = Keys.of("AUDIO_DLY_C_KEYS", "_INFO", 16);
	String[] AUDIO_DLY_F_KEYS = Keys.of("AUDIO_DLY_F_KEYS", "", 16);
	String[] AUDIO_DLY_F_KEYS_I = Keys.of("AUDIO_DLY_F_KEYS", "_INFO", 16);
}
