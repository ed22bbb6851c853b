// Stand-in for the Densite core's audio processing keys: only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.standin.StandInKeys;

public interface AudioProcConstants {
	public static final String[] AUD_CHANNEL_TYPE = Keys.of("AUD_CHANNEL_TYPE", 32);
	public static final String[] AUDIO_PHASE_KEYS = Keys.of("AUDIO_PHASE_KEYS", 32);
	public static final String[] AUDIO_PHASE_KEYS_I = Keys.of("AUDIO_PHASE_KEYS_INFO", 32);
	public static final String[] AUDIO_DLY_C_KEYS = Keys.of("AUDIO_DLY_C_KEYS", 32);
	public static final String[] AUDIO_DLY_C_KEYS_I = Keys.of("AUDIO_DLY_C_KEYS_INFO", 32);
	public static final String[] AUDIO_DLY_F_KEYS = Keys.of("AUDIO_DLY_F_KEYS", 32);
	public static final String[] AUDIO_DLY_F_KEYS_I = Keys.of("AUDIO_DLY_F_KEYS_INFO", 32);

	class Keys {
		static String[] of(String name, int n) {
			String[] a = new String[n];
			for (int i = 0; i < n; i++)
				a[i] = name + "[" + i + "]";
			return a;
		}
	}

    String[] AUDIO_LVL_KEYS = new String[64];
    String[] AUDIO_LVL_KEYS_I = new String[64];
    String[] AUDIO_MUTE_KEYS = new String[64];
    String[] AUDIO_MUTE_KEYS_I = new String[64];
    String[] AUDIO_LOCK_KEYS = new String[64];
    String[] AUDIO_LOCK_KEYS_I = new String[64];
    String[] AUD_NO_SIGNAL_THRESHOLDS = new String[64];
    String[] AUD_NO_SIGNAL_THRESHOLDS_INFO = new String[64];
    String[] AUD_NO_SIGNAL_ALARM_DELAYS = new String[64];
    String[] AUD_NO_SIGNAL_ALARM_DELAYS_INFO = new String[64];
    String[] CHANNELS_ALARMS = new String[64];
    String[] CHANNELS_ALARMS_INFO = new String[64];
}
