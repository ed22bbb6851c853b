// Stand-in for the iControl host's shared parameter keys: only the members the card code calls.
package com.briberia.icontrol.service;

import com.briberia.densite.coreconstants.StandInValues;

public interface IC_StringKeys {
	public static final String[] AUD_SILENCE = Keys.of("AUD_SILENCE", 32);

	class Keys {
		static String[] of(String name, int n) {
			String[] a = new String[n];
			for (int i = 0; i < n; i++)
				a[i] = name + "[" + i + "]";
			return a;
		}
	}
    public static final String[] AUD_DYN_PROC_MODE = StandInValues.keys("AUD_DYN_PROC_MODE", 32);
    public static final String[] AUD_DYN_PROC_MODE_INFO = StandInValues.keys("AUD_DYN_PROC_MODE_INFO", 32);
    public static final String[] AUD_DYN_PROC_BYPASS = StandInValues.keys("AUD_DYN_PROC_BYPASS", 32);
    public static final String[] AUD_DYN_PROC_BYPASS_INFO = StandInValues.keys("AUD_DYN_PROC_BYPASS_INFO", 32);
    public static final String[] AUD_DYN_PROC_LIMITER_THRESHOLD = StandInValues.keys("AUD_DYN_PROC_LIMITER_THRESHOLD", 32);
    public static final String[] AUD_DYN_PROC_LIMITER_THRESHOLD_INFO = StandInValues.keys("AUD_DYN_PROC_LIMITER_THRESHOLD_INFO", 32);
    public static final String[] AUD_DYN_PROC_COMP_ATTACK_TIME = StandInValues.keys("AUD_DYN_PROC_COMP_ATTACK_TIME", 32);
    public static final String[] AUD_DYN_PROC_COMP_ATTACK_TIME_INFO = StandInValues.keys("AUD_DYN_PROC_COMP_ATTACK_TIME_INFO", 32);
    public static final String[] AUD_DYN_PROC_COMP_RELEASE_TIME = StandInValues.keys("AUD_DYN_PROC_COMP_RELEASE_TIME", 32);
    public static final String[] AUD_DYN_PROC_COMP_RELEASE_TIME_INFO = StandInValues.keys("AUD_DYN_PROC_COMP_RELEASE_TIME_INFO", 32);
    public static final String[] AUD_DYN_PROC_COMP_THRESHOLD = StandInValues.keys("AUD_DYN_PROC_COMP_THRESHOLD", 32);
    public static final String[] AUD_DYN_PROC_COMP_THRESHOLD_INFO = StandInValues.keys("AUD_DYN_PROC_COMP_THRESHOLD_INFO", 32);
    public static final String[] AUD_DYN_PROC_COMP_RATIO = StandInValues.keys("AUD_DYN_PROC_COMP_RATIO", 32);
    public static final String[] AUD_DYN_PROC_COMP_RATIO_INFO = StandInValues.keys("AUD_DYN_PROC_COMP_RATIO_INFO", 32);
    public static final String[] AUD_DYN_PROC_EXP_THRESHOLD = StandInValues.keys("AUD_DYN_PROC_EXP_THRESHOLD", 32);
    public static final String[] AUD_DYN_PROC_EXP_THRESHOLD_INFO = StandInValues.keys("AUD_DYN_PROC_EXP_THRESHOLD_INFO", 32);
    public static final String[] AUD_DYN_PROC_EXP_RATIO = StandInValues.keys("AUD_DYN_PROC_EXP_RATIO", 32);
    public static final String[] AUD_DYN_PROC_EXP_RATIO_INFO = StandInValues.keys("AUD_DYN_PROC_EXP_RATIO_INFO", 32);
    public static final String[] AUD_DYN_PROC_GAIN = StandInValues.keys("AUD_DYN_PROC_GAIN", 32);
    public static final String[] AUD_DYN_PROC_GAIN_INFO = StandInValues.keys("AUD_DYN_PROC_GAIN_INFO", 32);
    public static final String AUD_SILENCE_I = "AUD_SILENCE_I";
    public static final String[] METER_ENABLED = StandInValues.keys("METER_ENABLED", 4);
    public static final String[] METER_ENABLED_INFO = StandInValues.keys("METER_ENABLED_INFO", 4);
    public static final String[] MIXER_SWAP_KEYS = StandInValues.keys("MIXER_SWAP_KEYS", 32);
    public static final String[] MIXER_SWAP_KEYS_INFO = StandInValues.keys("MIXER_SWAP_KEYS_INFO", 32);
    public static final String[] MODULES = StandInValues.keys("MODULES", 2);
}
