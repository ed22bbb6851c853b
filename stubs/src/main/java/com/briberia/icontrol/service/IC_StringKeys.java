// Stand-in for the iControl host's shared parameter keys: only the members the card code calls.
package com.briberia.icontrol.service;

import com.briberia.densite.coreconstants.Keys;
import com.briberia.densite.coreconstants.StandInValues;
import com.briberia.icontrol.standin.StandInKeys;

public interface IC_StringKeys {
	public static final String[] AUD_SILENCE = Keys.of("AUD_SILENCE", 32);
	public static final String[] AUD_SILENCE_I = Keys.of("AUD_SILENCE_INFO", 32);
	public static final String[] METER_ENABLED = Keys.of("METER_ENABLED", 16);
	public static final String[] METER_ENABLED_INFO = Keys.of("METER_ENABLED_INFO", 16);
	public static final String[] AUD_DYN_PROC_MODE_INFO = Keys.of("AUD_DYN_PROC_MODE_INFO", 32);
	public static final String[] AUD_DYN_PROC_BYPASS_INFO = Keys.of("AUD_DYN_PROC_BYPASS_INFO", 32);
	public static final String[] AUD_DYN_PROC_LIMITER_THRESHOLD_INFO = Keys.of("AUD_DYN_PROC_LIMITER_THRESHOLD_INFO", 32);
	public static final String[] AUD_DYN_PROC_COMP_THRESHOLD_INFO = Keys.of("AUD_DYN_PROC_COMP_THRESHOLD_INFO", 32);
	public static final String[] AUD_DYN_PROC_COMP_RATIO_INFO = Keys.of("AUD_DYN_PROC_COMP_RATIO_INFO", 32);
	public static final String[] AUD_DYN_PROC_EXP_THRESHOLD_INFO = Keys.of("AUD_DYN_PROC_EXP_THRESHOLD_INFO", 32);
	public static final String[] AUD_DYN_PROC_EXP_RATIO_INFO = Keys.of("AUD_DYN_PROC_EXP_RATIO_INFO", 32);
	public static final String[] AUD_DYN_PROC_GAIN_INFO = Keys.of("AUD_DYN_PROC_GAIN_INFO", 32);
	public static final String[] AUD_DYN_PROC_COMP_ATTACK_TIME_INFO = Keys.of("AUD_DYN_PROC_COMP_ATTACK_TIME_INFO", 32);
	public static final String[] AUD_DYN_PROC_COMP_RELEASE_TIME_INFO = Keys.of("AUD_DYN_PROC_COMP_RELEASE_TIME_INFO", 32);


    String[] MODULES = com.briberia.densite.coreconstants.KeyNames.of("MODULES", 64);
    String[] MIXER_SWAP_KEYS = com.briberia.densite.coreconstants.KeyNames.of("MIXER_SWAP_KEYS", 64);
    String[] MIXER_SWAP_KEYS_INFO = com.briberia.densite.coreconstants.KeyNames.of("MIXER_SWAP_KEYS_INFO", 64);
    String[] BITSTREAM_KEYS_INFO = com.briberia.densite.coreconstants.KeyNames.of("BITSTREAM_KEYS_INFO", 64);
    String[] CODING_MODE_KEYS_INFO = com.briberia.densite.coreconstants.KeyNames.of("CODING_MODE_KEYS_INFO", 64);
    String[] DOLBY_DIAL_NORM_KEYS_INFO = com.briberia.densite.coreconstants.KeyNames.of("DOLBY_DIAL_NORM_KEYS_INFO", 64);
    String[] DOLBY_OVER_MOD_PROTECTTION_ENABLED_KEYS_INFO = com.briberia.densite.coreconstants.KeyNames.of("DOLBY_OVER_MOD_PROTECTTION_ENABLED_KEYS_INFO", 64);
    String[] DOLBY_PROGRAM_DYNA_RANGE_KEYS_INFO = com.briberia.densite.coreconstants.KeyNames.of("DOLBY_PROGRAM_DYNA_RANGE_KEYS_INFO", 64);
    String[] DOLBY_PROGRAM_COMPRESSION_KEYS_INFO = com.briberia.densite.coreconstants.KeyNames.of("DOLBY_PROGRAM_COMPRESSION_KEYS_INFO", 64);
    String[] DOLBY_SURROUND_MODE_KEYS_INFO = com.briberia.densite.coreconstants.KeyNames.of("DOLBY_SURROUND_MODE_KEYS_INFO", 64);
    String[] DOLBY_SURROUND_EX_MODE_KEYS_INFO = com.briberia.densite.coreconstants.KeyNames.of("DOLBY_SURROUND_EX_MODE_KEYS_INFO", 64);
    String[] DOLBY_DOWNMIX_KEYS_INFO = com.briberia.densite.coreconstants.KeyNames.of("DOLBY_DOWNMIX_KEYS_INFO", 64);
    public static final String[] AUD_DYN_PROC_MODE = StandInValues.keys("AUD_DYN_PROC_MODE", 32);
    public static final String[] AUD_DYN_PROC_BYPASS = StandInValues.keys("AUD_DYN_PROC_BYPASS", 32);
    public static final String[] AUD_DYN_PROC_LIMITER_THRESHOLD = StandInValues.keys("AUD_DYN_PROC_LIMITER_THRESHOLD", 32);
    public static final String[] AUD_DYN_PROC_COMP_ATTACK_TIME = StandInValues.keys("AUD_DYN_PROC_COMP_ATTACK_TIME", 32);
    public static final String[] AUD_DYN_PROC_COMP_RELEASE_TIME = StandInValues.keys("AUD_DYN_PROC_COMP_RELEASE_TIME", 32);
    public static final String[] AUD_DYN_PROC_COMP_THRESHOLD = StandInValues.keys("AUD_DYN_PROC_COMP_THRESHOLD", 32);
    public static final String[] AUD_DYN_PROC_COMP_RATIO = StandInValues.keys("AUD_DYN_PROC_COMP_RATIO", 32);
    public static final String[] AUD_DYN_PROC_EXP_THRESHOLD = StandInValues.keys("AUD_DYN_PROC_EXP_THRESHOLD", 32);
    public static final String[] AUD_DYN_PROC_EXP_RATIO = StandInValues.keys("AUD_DYN_PROC_EXP_RATIO", 32);
    public static final String[] AUD_DYN_PROC_GAIN = StandInValues.keys("AUD_DYN_PROC_GAIN", 32);
}
