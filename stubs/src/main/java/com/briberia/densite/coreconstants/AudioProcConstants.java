// Stand-in for the iControl host's audio processing keys (AudioProcConstants): only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.standin.StandInKeys;

public interface AudioProcConstants {
	String[] AUDIO_DLY_C_KEYS = StandInKeys.keys("AUDIO_DLY_C_KEYS_", 32, "");
	String[] AUDIO_DLY_C_KEYS_I = StandInKeys.keys("AUDIO_DLY_C_KEYS_", 32, "_INFO");
	String[] AUDIO_DLY_F_KEYS = StandInKeys.keys("AUDIO_DLY_F_KEYS_", 32, "");
	String[] AUDIO_DLY_F_KEYS_I = StandInKeys.keys("AUDIO_DLY_F_KEYS_", 32, "_INFO");
	String[] AUDIO_LOCK_KEYS = StandInKeys.keys("AUDIO_LOCK_KEYS_", 32, "");
	String[] AUDIO_LOCK_KEYS_I = StandInKeys.keys("AUDIO_LOCK_KEYS_", 32, "_INFO");
	String[] AUDIO_LVL_KEYS = StandInKeys.keys("AUDIO_LVL_KEYS_", 32, "");
	String[] AUDIO_LVL_KEYS_I = StandInKeys.keys("AUDIO_LVL_KEYS_", 32, "_INFO");
	String[] AUDIO_MUTE_KEYS = StandInKeys.keys("AUDIO_MUTE_KEYS_", 32, "");
	String[] AUDIO_MUTE_KEYS_I = StandInKeys.keys("AUDIO_MUTE_KEYS_", 32, "_INFO");
	String[] AUDIO_PHASE_KEYS = StandInKeys.keys("AUDIO_PHASE_KEYS_", 32, "");
	String[] AUDIO_PHASE_KEYS_I = StandInKeys.keys("AUDIO_PHASE_KEYS_", 32, "_INFO");
	String[] AUD_NO_SIGNAL_ALARM_DELAYS = StandInKeys.keys("AUD_NO_SIGNAL_ALARM_DELAYS_", 32, "");
	String[] AUD_NO_SIGNAL_ALARM_DELAYS_INFO = StandInKeys.keys("AUD_NO_SIGNAL_ALARM_DELAYS_", 32, "_INFO");
	String[] AUD_NO_SIGNAL_THRESHOLDS = StandInKeys.keys("AUD_NO_SIGNAL_THRESHOLDS_", 32, "");
	String[] AUD_NO_SIGNAL_THRESHOLDS_INFO = StandInKeys.keys("AUD_NO_SIGNAL_THRESHOLDS_", 32, "_INFO");
	String[] CHANNELS_ALARMS = StandInKeys.keys("CHANNELS_ALARMS_", 32, "");
	String[] CHANNELS_ALARMS_INFO = StandInKeys.keys("CHANNELS_ALARMS_", 32, "_INFO");
	String[] AUD_CHANNEL_TYPE = StandInKeys.keys("AUD_CHANNEL_TYPE_", 32, "");
}
