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


    String[] AUDIO_LVL_KEYS = com.briberia.densite.coreconstants.KeyNames.of("AUDIO_LVL_KEYS", 64);
    String[] AUDIO_LVL_KEYS_I = com.briberia.densite.coreconstants.KeyNames.of("AUDIO_LVL_KEYS_I", 64);
    String[] AUDIO_MUTE_KEYS = com.briberia.densite.coreconstants.KeyNames.of("AUDIO_MUTE_KEYS", 64);
    String[] AUDIO_MUTE_KEYS_I = com.briberia.densite.coreconstants.KeyNames.of("AUDIO_MUTE_KEYS_I", 64);
    String[] AUDIO_LOCK_KEYS = com.briberia.densite.coreconstants.KeyNames.of("AUDIO_LOCK_KEYS", 64);
    String[] AUDIO_LOCK_KEYS_I = com.briberia.densite.coreconstants.KeyNames.of("AUDIO_LOCK_KEYS_I", 64);
    String[] AUD_NO_SIGNAL_THRESHOLDS = com.briberia.densite.coreconstants.KeyNames.of("AUD_NO_SIGNAL_THRESHOLDS", 64);
    String[] AUD_NO_SIGNAL_THRESHOLDS_INFO = com.briberia.densite.coreconstants.KeyNames.of("AUD_NO_SIGNAL_THRESHOLDS_INFO", 64);
    String[] AUD_NO_SIGNAL_ALARM_DELAYS = com.briberia.densite.coreconstants.KeyNames.of("AUD_NO_SIGNAL_ALARM_DELAYS", 64);
    String[] AUD_NO_SIGNAL_ALARM_DELAYS_INFO = com.briberia.densite.coreconstants.KeyNames.of("AUD_NO_SIGNAL_ALARM_DELAYS_INFO", 64);
    String[] CHANNELS_ALARMS = com.briberia.densite.coreconstants.KeyNames.of("CHANNELS_ALARMS", 64);
    String[] CHANNELS_ALARMS_INFO = com.briberia.densite.coreconstants.KeyNames.of("CHANNELS_ALARMS_INFO", 64);
}
