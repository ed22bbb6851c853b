// Stand-in for the Densite core's audio processing keys: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface AudioProcConstants {
	public static final String[] AUD_CHANNEL_TYPE = Keys.of("AUD_CHANNEL_TYPE", 32);

	class Keys {
		static String[] of(String name, int n) {
			String[] a = new String[n];
			for (int i = 0; i < n; i++)
				a[i] = name + "[" + i + "]";
			return a;
		}
	}
    String[] AUDIO_DLY_C_KEYS = StandInValues.keys("AUDIO_DLY_C_KEYS", 16);
    String[] AUDIO_DLY_C_KEYS_I = StandInValues.keys("AUDIO_DLY_C_KEYS_I", 16);
    String[] AUDIO_DLY_F_KEYS = StandInValues.keys("AUDIO_DLY_F_KEYS", 16);
    String[] AUDIO_DLY_F_KEYS_I = StandInValues.keys("AUDIO_DLY_F_KEYS_I", 16);
    String[] AUDIO_LOCK_KEYS = StandInValues.keys("AUDIO_LOCK_KEYS", 16);
    String[] AUDIO_LOCK_KEYS_I = StandInValues.keys("AUDIO_LOCK_KEYS_I", 16);
    String[] AUDIO_LVL_KEYS = StandInValues.keys("AUDIO_LVL_KEYS", 16);
    String[] AUDIO_LVL_KEYS_I = StandInValues.keys("AUDIO_LVL_KEYS_I", 16);
    String[] AUDIO_MUTE_KEYS = StandInValues.keys("AUDIO_MUTE_KEYS", 16);
    String[] AUDIO_MUTE_KEYS_I = StandInValues.keys("AUDIO_MUTE_KEYS_I", 16);
    String[] AUDIO_PHASE_KEYS = StandInValues.keys("AUDIO_PHASE_KEYS", 16);
    String[] AUDIO_PHASE_KEYS_I = StandInValues.keys("AUDIO_PHASE_KEYS_I", 16);
    String[] AUD_NO_SIGNAL_ALARM_DELAYS = StandInValues.keys("AUD_NO_SIGNAL_ALARM_DELAYS", 16);
    String[] AUD_NO_SIGNAL_ALARM_DELAYS_INFO = StandInValues.keys("AUD_NO_SIGNAL_ALARM_DELAYS_INFO", 16);
    String[] AUD_NO_SIGNAL_THRESHOLDS = StandInValues.keys("AUD_NO_SIGNAL_THRESHOLDS", 16);
    String[] AUD_NO_SIGNAL_THRESHOLDS_INFO = StandInValues.keys("AUD_NO_SIGNAL_THRESHOLDS_INFO", 16);
    String[] CHANNELS_ALARMS = StandInValues.keys("CHANNELS_ALARMS", 16);
    String[] CHANNELS_ALARMS_INFO = StandInValues.keys("CHANNELS_ALARMS_INFO", 16);
}
