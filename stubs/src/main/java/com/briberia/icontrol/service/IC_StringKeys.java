// Stand-in for the iControl host's string keys (IC_StringKeys): only the members the card code calls.
package com.briberia.icontrol.service;

import com.briberia.icontrol.standin.StandInKeys;

public interface IC_StringKeys {
	String[] AUD_DYN_PROC_BYPASS_INFO = StandInKeys.keys("AUD_DYN_PROC_BYPASS_", 32, "_INFO");
	String[] AUD_DYN_PROC_COMP_ATTACK_TIME_INFO = StandInKeys.keys("AUD_DYN_PROC_COMP_ATTACK_TIME_", 32, "_INFO");
	String[] AUD_DYN_PROC_COMP_RATIO_INFO = StandInKeys.keys("AUD_DYN_PROC_COMP_RATIO_", 32, "_INFO");
	String[] AUD_DYN_PROC_COMP_RELEASE_TIME_INFO = StandInKeys.keys("AUD_DYN_PROC_COMP_RELEASE_TIME_", 32, "_INFO");
	String[] AUD_DYN_PROC_COMP_THRESHOLD_INFO = StandInKeys.keys("AUD_DYN_PROC_COMP_THRESHOLD_", 32, "_INFO");
	String[] AUD_DYN_PROC_EXP_RATIO_INFO = StandInKeys.keys("AUD_DYN_PROC_EXP_RATIO_", 32, "_INFO");
	String[] AUD_DYN_PROC_EXP_THRESHOLD_INFO = StandInKeys.keys("AUD_DYN_PROC_EXP_THRESHOLD_", 32, "_INFO");
	String[] AUD_DYN_PROC_GAIN_INFO = StandInKeys.keys("AUD_DYN_PROC_GAIN_", 32, "_INFO");
	String[] AUD_DYN_PROC_LIMITER_THRESHOLD_INFO = StandInKeys.keys("AUD_DYN_PROC_LIMITER_THRESHOLD_", 32, "_INFO");
	String[] AUD_DYN_PROC_MODE_INFO = StandInKeys.keys("AUD_DYN_PROC_MODE_", 32, "_INFO");
	String[] AUD_SILENCE = StandInKeys.keys("AUD_SILENCE_", 32, "");
	String[] AUD_SILENCE_I = StandInKeys.keys("AUD_SILENCE_", 32, "_INFO");
	String[] BITSTREAM_KEYS_INFO = StandInKeys.keys("BITSTREAM_KEYS_", 32, "_INFO");
	String[] CODING_MODE_KEYS_INFO = StandInKeys.keys("CODING_MODE_KEYS_", 32, "_INFO");
	String[] DOLBY_DIAL_NORM_KEYS_INFO = StandInKeys.keys("DOLBY_DIAL_NORM_KEYS_", 32, "_INFO");
	String[] DOLBY_DOWNMIX_KEYS_INFO = StandInKeys.keys("DOLBY_DOWNMIX_KEYS_", 32, "_INFO");
	String[] DOLBY_OVER_MOD_PROTECTTION_ENABLED_KEYS_INFO = StandInKeys.keys("DOLBY_OVER_MOD_PROTECTTION_ENABLED_KEYS_", 32, "_INFO");
	String[] DOLBY_PROGRAM_COMPRESSION_KEYS_INFO = StandInKeys.keys("DOLBY_PROGRAM_COMPRESSION_KEYS_", 32, "_INFO");
	String[] DOLBY_PROGRAM_DYNA_RANGE_KEYS_INFO = StandInKeys.keys("DOLBY_PROGRAM_DYNA_RANGE_KEYS_", 32, "_INFO");
	String[] DOLBY_SURROUND_EX_MODE_KEYS_INFO = StandInKeys.keys("DOLBY_SURROUND_EX_MODE_KEYS_", 32, "_INFO");
	String[] DOLBY_SURROUND_MODE_KEYS_INFO = StandInKeys.keys("DOLBY_SURROUND_MODE_KEYS_", 32, "_INFO");
	String[] METER_ENABLED = StandInKeys.keys("METER_ENABLED_", 4, "");
	String[] METER_ENABLED_INFO = StandInKeys.keys("METER_ENABLED_", 4, "_INFO");
	String[] MIXER_SWAP_KEYS = StandInKeys.keys("MIXER_SWAP_KEYS_", 32, "");
	String[] MIXER_SWAP_KEYS_INFO = StandInKeys.keys("MIXER_SWAP_KEYS_", 32, "_INFO");
	String[] MODULES = StandInKeys.keys("MODULES_", 2, "");
}
