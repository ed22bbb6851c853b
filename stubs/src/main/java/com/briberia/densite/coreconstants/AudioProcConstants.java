// Stand-in for the Densite core's audio processing keys: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface AudioProcConstants {
	public static final String[] AUD_CHANNEL_TYPE = Keys.of("AUD_CHANNEL_TYPE", 32);
	public static final String[] AUDIO_PHASE_KEYS = Keys.of("AUDIO_PHASE_KEYS", 16);
	public static final String[] AUDIO_PHASE_KEYS_I = Keys.of("AUDIO_PHASE_KEYS_INFO", 16);
	public static final String[] AUDIO_DLY_C_KEYS = Keys.of("AUDIO_DLY_C_KEYS", 16);
	public static final String[] AUDIO_DLY_C_KEYS_I = Keys.of("AUDIO_DLY_C_KEYS_INFO", 16);
	public static final String[] AUDIO_DLY_F_KEYS = Keys.of("AUDIO_DLY_F_KEYS", 16);
	public static final String[] AUDIO_DLY_F_KEYS_I = Keys.of("AUDIO_DLY_F_KEYS_INFO", 16);

	class Keys {
		static String[] of(String name, int n) {
			String[] a = new String[n];
			for (int i = 0; i < n; i++)
				a[i] = name + "[" + i + "]";
			return a;
		}
	}
}
