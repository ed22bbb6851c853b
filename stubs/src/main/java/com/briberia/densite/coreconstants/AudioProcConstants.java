// Stand-in for the iControl host's AudioProcConstants: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface AudioProcConstants {
    String[] AUD_CHANNEL_TYPE = new String[64];
    String[] AUDIO_LVL_KEYS = new String[64];
    String[] AUDIO_LVL_KEYS_I = new String[64];
    String[] AUDIO_MUTE_KEYS = new String[64];
    String[] AUDIO_MUTE_KEYS_I = new String[64];
    String[] AUDIO_LOCK_KEYS = new String[64];
    String[] AUDIO_LOCK_KEYS_I = new String[64];
    String[] AUDIO_PHASE_KEYS = new String[64];
    String[] AUDIO_PHASE_KEYS_I = new String[64];
    String[] AUDIO_DLY_C_KEYS = new String[64];
    String[] AUDIO_DLY_C_KEYS_I = new String[64];
    String[] AUDIO_DLY_F_KEYS = new String[64];
    String[] AUDIO_DLY_F_KEYS_I = new String[64];
    String[] AUD_NO_SIGNAL_THRESHOLDS = new String[64];
    String[] AUD_NO_SIGNAL_THRESHOLDS_INFO = new String[64];
    String[] AUD_NO_SIGNAL_ALARM_DELAYS = new String[64];
    String[] AUD_NO_SIGNAL_ALARM_DELAYS_INFO = new String[64];
    String[] CHANNELS_ALARMS = new String[64];
    String[] CHANNELS_ALARMS_INFO = new String[64];
}
