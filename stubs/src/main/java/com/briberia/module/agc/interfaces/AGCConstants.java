// Stand-in for the maker's card module (AGCConstants): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.agc.interfaces;

import com.briberia.densite.coreconstants.StandInValues;

/**
 * Holds the AGC module's key tables: the 16 channel keys and their _INFO keys written out, two
 * maps from program mode to channel count, and per-setting arrays built by StandInValues.keysFrom1
 * or KeyNames.of with the counts 16, 64 or 8. AGCPanel reads each per-setting array at index p for
 * every program p, so a shorter array than the program count makes it throw
 * ArrayIndexOutOfBoundsException.
 */
public interface AGCConstants {
	/** Channel keys "aAgcCh1".."aAgcCh16", the form XVP3901_AGC reads the channel number from. */
	String[] AGC_CHANNELS = { "aAgcCh1", "aAgcCh2", "aAgcCh3", "aAgcCh4", "aAgcCh5", "aAgcCh6", "aAgcCh7", "aAgcCh8", "aAgcCh9", "aAgcCh10", "aAgcCh11", "aAgcCh12", "aAgcCh13", "aAgcCh14", "aAgcCh15", "aAgcCh16" };
	String[] AGC_CHANNELS_INFO = { "aAgcCh1_INFO", "aAgcCh2_INFO", "aAgcCh3_INFO", "aAgcCh4_INFO", "aAgcCh5_INFO", "aAgcCh6_INFO", "aAgcCh7_INFO", "aAgcCh8_INFO", "aAgcCh9_INFO", "aAgcCh10_INFO", "aAgcCh11_INFO", "aAgcCh12_INFO", "aAgcCh13_INFO", "aAgcCh14_INFO", "aAgcCh15_INFO", "aAgcCh16_INFO" };
	/** Channel count of each audio program coding mode (XVPCommonConstants.MANUAL_CODING_MODES). */
	int[] AGC_PGM_CODING_MODE_CH_MAP = { 0, 1, 2, 6 };
    String[] AGC_CURRENT_PRESET_INFO = com.briberia.densite.coreconstants.KeyNames.of("AGC_CURRENT_PRESET_INFO", 64);

    String[] AGC_PRESETS = com.briberia.densite.coreconstants.KeyNames.of("AGC_PRESETS", 8);
    String[] AGC_PRESET_LOAD_SAVE_INFO = com.briberia.densite.coreconstants.KeyNames.of("AGC_PRESET_LOAD_SAVE_INFO", 8);
    String[] AGC_ALC_BYPASS = StandInValues.keysFrom1("AGC_ALC_BYPASS", 16);
    String[] AGC_ALC_BYPASS_INFO = StandInValues.keysFrom1("AGC_ALC_BYPASS_INFO", 16);
    String[] AGC_ALC_RESPONSE_TIME = StandInValues.keysFrom1("AGC_ALC_RESPONSE_TIME", 16);
    String[] AGC_CHANNEL_PGM = StandInValues.keysFrom1("AGC_CHANNEL_PGM", 16);
    String[] AGC_CHANNEL_PGM_INFO = StandInValues.keysFrom1("AGC_CHANNEL_PGM_INFO", 16);
    String[] AGC_CURRENT_PRESET = StandInValues.keysFrom1("AGC_CURRENT_PRESET", 16);
    String[] AGC_FAST_MODE_ENABLED = StandInValues.keysFrom1("AGC_FAST_MODE_ENABLED", 16);
    String[] AGC_FAST_MODE_RESPONSE = StandInValues.keysFrom1("AGC_FAST_MODE_RESPONSE", 16);
    String[] AGC_FAST_MODE_RESPONSE_INFO = StandInValues.keysFrom1("AGC_FAST_MODE_RESPONSE_INFO", 16);
    String[] AGC_FAST_MODE_THRESHOLD = StandInValues.keysFrom1("AGC_FAST_MODE_THRESHOLD", 16);
    String[] AGC_FAST_MODE_THRESHOLD_INFO = StandInValues.keysFrom1("AGC_FAST_MODE_THRESHOLD_INFO", 16);
    String[] AGC_GATE_THRESHOLD = StandInValues.keysFrom1("AGC_GATE_THRESHOLD", 16);
    String[] AGC_ITU_FILER_ENABLED = StandInValues.keysFrom1("AGC_ITU_FILER_ENABLED", 16);
    String[] AGC_LIMITER_THRESHOLD = StandInValues.keysFrom1("AGC_LIMITER_THRESHOLD", 16);
    String[] AGC_LIMITER_THRESHOLD_INFO = StandInValues.keysFrom1("AGC_LIMITER_THRESHOLD_INFO", 16);
    String[] AGC_LOAD_PRESET = StandInValues.keysFrom1("AGC_LOAD_PRESET", 16);
    String[] AGC_LOUDNESS_MNTR = StandInValues.keysFrom1("AGC_LOUDNESS_MNTR", 16);
    int[] AGC_PGM_CH_MAP = {0, 1, 2, 6, 8, 16};
    String[] AGC_PRESET_LOAD_SAVE = StandInValues.keysFrom1("AGC_PRESET_LOAD_SAVE", 16);
    String[] AGC_PRE_AMP_LEVEL = StandInValues.keysFrom1("AGC_PRE_AMP_LEVEL", 16);
    String[] AGC_SAVE_PRESET = StandInValues.keysFrom1("AGC_SAVE_PRESET", 16);
    String[] AGC_TARGET_LOUDNESS = StandInValues.keysFrom1("AGC_TARGET_LOUDNESS", 16);
    String[] AGC_TRANS_MODE_ENABLED = StandInValues.keysFrom1("AGC_TRANS_MODE_ENABLED", 16);
    String[] AGC_TRANS_MODE_RESPONSE = StandInValues.keysFrom1("AGC_TRANS_MODE_RESPONSE", 16);
    String[] AGC_TRANS_MODE_RESPONSE_INFO = StandInValues.keysFrom1("AGC_TRANS_MODE_RESPONSE_INFO", 16);
    String[] AGC_TRANS_MODE_THRESHOLD = StandInValues.keysFrom1("AGC_TRANS_MODE_THRESHOLD", 16);
    String[] AGC_TRANS_MODE_THRESHOLD_INFO = StandInValues.keysFrom1("AGC_TRANS_MODE_THRESHOLD_INFO", 16);
    String[] AGC_LOUDNESS_MNTR_INFO = StandInValues.keysFrom1("AGC_LOUDNESS_MNTR_INFO", 16);
    String[] AGC_FAST_MODE_ENABLED_INFO = StandInValues.keysFrom1("AGC_FAST_MODE_ENABLED_INFO", 16);
    String[] AGC_TRANS_MODE_ENABLED_INFO = StandInValues.keysFrom1("AGC_TRANS_MODE_ENABLED_INFO", 16);
    String[] AGC_ITU_FILER_ENABLED_INFO = StandInValues.keysFrom1("AGC_ITU_FILER_ENABLED_INFO", 16);
    String[] AGC_TARGET_LOUDNESS_INFO = StandInValues.keysFrom1("AGC_TARGET_LOUDNESS_INFO", 16);
    String[] AGC_GATE_THRESHOLD_INFO = StandInValues.keysFrom1("AGC_GATE_THRESHOLD_INFO", 16);
    String[] AGC_PRE_AMP_LEVEL_INFO = StandInValues.keysFrom1("AGC_PRE_AMP_LEVEL_INFO", 16);
    String[] AGC_ALC_RESPONSE_TIME_INFO = StandInValues.keysFrom1("AGC_ALC_RESPONSE_TIME_INFO", 16);
    String[] AGC_LOAD_PRESET_INFO = StandInValues.keysFrom1("AGC_LOAD_PRESET_INFO", 16);
    String[] AGC_SAVE_PRESET_INFO = StandInValues.keysFrom1("AGC_SAVE_PRESET_INFO", 16);
}
