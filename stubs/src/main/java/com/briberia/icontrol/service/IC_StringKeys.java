// Stand-in for the iControl host's shared parameter keys (IC_StringKeys): only the members the card code calls.
package com.briberia.icontrol.service;

public class IC_StringKeys {
	public static final String AUD_DYN_PROC_MODE_INFO = "AUD_DYN_PROC_MODE_INFO";
	public static final String AUD_DYN_PROC_BYPASS_INFO = "AUD_DYN_PROC_BYPASS_INFO";
	public static final String AUD_DYN_PROC_LIMITER_THRESHOLD_INFO = "AUD_DYN_PROC_LIMITER_THRESHOLD_INFO";
	public static final String AUD_DYN_PROC_COMP_THRESHOLD_INFO = "AUD_DYN_PROC_COMP_THRESHOLD_INFO";
	public static final String AUD_DYN_PROC_COMP_RATIO_INFO = "AUD_DYN_PROC_COMP_RATIO_INFO";
	public static final String AUD_DYN_PROC_EXP_THRESHOLD_INFO = "AUD_DYN_PROC_EXP_THRESHOLD_INFO";
	public static final String AUD_DYN_PROC_EXP_RATIO_INFO = "AUD_DYN_PROC_EXP_RATIO_INFO";
	public static final String AUD_DYN_PROC_GAIN_INFO = "AUD_DYN_PROC_GAIN_INFO";
	public static final String AUD_DYN_PROC_COMP_ATTACK_TIME_INFO = "AUD_DYN_PROC_COMP_ATTACK_TIME_INFO";
	public static final String AUD_DYN_PROC_COMP_RELEASE_TIME_INFO = "AUD_DYN_PROC_COMP_RELEASE_TIME_INFO";
	public static final String[] AUD_SILENCE = keys("AUD_SILENCE", "", 16);
	public static final String[] AUD_SILENCE_I = keys("AUD_SILENCE", "_INFO", 16);
	public static final String[] METER_ENABLED = keys("METER_ENABLED", "", 16);
	public static final String[] METER_ENABLED_INFO = keys("METER_ENABLED", "_INFO", 16);

	private static String[] keys(String name, String suffix, int n) {
		String[] a = new String[n];
		for (int i = 0; i < n; i++)
			a[i] = name + i + suffix;
		return a;
	}
}
