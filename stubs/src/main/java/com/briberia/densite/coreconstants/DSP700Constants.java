// Stand-in for the iControl host's DSP-700 audio processor keys (DSP700Constants): only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.standin.StandInKeys;

public interface DSP700Constants {
	String[] DSP700_AGC = StandInKeys.keys("DSP700_AGC_", 2, "");
	String[] DSP700_AGC_ATTACK_INFO = StandInKeys.keys("DSP700_AGC_ATTACK_", 32, "_INFO");
	String[] DSP700_AGC_LIMITER_THRESH_INFO = StandInKeys.keys("DSP700_AGC_LIMITER_THRESH_", 32, "_INFO");
	String[] DSP700_AGC_RATIO_CTRL_INFO = StandInKeys.keys("DSP700_AGC_RATIO_CTRL_", 32, "_INFO");
	String[] DSP700_AGC_RELEASE_INFO = StandInKeys.keys("DSP700_AGC_RELEASE_", 32, "_INFO");
	String[] DSP700_AGC_SOFT_CLIP_THRESH_INFO = StandInKeys.keys("DSP700_AGC_SOFT_CLIP_THRESH_", 32, "_INFO");
	String[] DSP700_AGC_THRESH_INFO = StandInKeys.keys("DSP700_AGC_THRESH_", 32, "_INFO");
	String[] DSP700_JA_BYPASS_I = StandInKeys.keys("DSP700_JA_BYPASS_", 32, "_INFO");
	String[] DSP700_JA_CURRENT_PRESET_I = StandInKeys.keys("DSP700_JA_CURRENT_PRESET_", 32, "_INFO");
	String[] DSP700_JA_INPUT_GAIN_I = StandInKeys.keys("DSP700_JA_INPUT_GAIN_", 32, "_INFO");
	String[] DSP700_JA_LIMITER_PROC_I = StandInKeys.keys("DSP700_JA_LIMITER_PROC_", 32, "_INFO");
	String[] DSP700_JA_MAX_GAIN_I = StandInKeys.keys("DSP700_JA_MAX_GAIN_", 32, "_INFO");
	String[] DSP700_JA_PRESET_LIST = StandInKeys.keys("DSP700_JA_PRESET_LIST_", 32, "");
	String[] DSP700_JA_RELEASE_TIME_I = StandInKeys.keys("DSP700_JA_RELEASE_TIME_", 32, "_INFO");
	String[] DSP700_JA_TRANS_MAX_GAIN_I = StandInKeys.keys("DSP700_JA_TRANS_MAX_GAIN_", 32, "_INFO");
	String[] DSP700_JA_TRANS_RESPONSE_I = StandInKeys.keys("DSP700_JA_TRANS_RESPONSE_", 32, "_INFO");
	String[] DSP700_JA_ZERO_GAIN_ZONE_B_I = StandInKeys.keys("DSP700_JA_ZERO_GAIN_ZONE_B_", 32, "_INFO");
	String[] DSP700_JA_ZERO_GAIN_ZONE_I = StandInKeys.keys("DSP700_JA_ZERO_GAIN_ZONE_", 32, "_INFO");
	String[] DSP700_MB_LEVEL_INFO = StandInKeys.keys("DSP700_MB_LEVEL_", 32, "_INFO");
	String[] DSP700_PEQ_BW_INFO = StandInKeys.keys("DSP700_PEQ_BW_", 32, "_INFO");
	String[] DSP700_PEQ_FREQ_INFO = StandInKeys.keys("DSP700_PEQ_FREQ_", 32, "_INFO");
	String[] DSP700_PEQ_GAIN_INFO = StandInKeys.keys("DSP700_PEQ_GAIN_", 32, "_INFO");
	String[] DSP700_PRESETS = StandInKeys.keys("DSP700_PRESETS_", 32, "");
	String[] JA_PRESETS = StandInKeys.keys("JA_PRESETS_", 32, "");
	String[] JA_PRESET_LOAD_SAVE_INFO = StandInKeys.keys("JA_PRESET_LOAD_SAVE_", 32, "_INFO");
}
