// Stand-in for the iControl host's shared parameter keys: only the members the card code calls.
package com.briberia.icontrol.service;

public interface IC_StringKeys {
	public static final String[] AUD_SILENCE = Keys.of("AUD_SILENCE", 32);
	public static final String[] AUD_SILENCE_I = Keys.of("AUD_SILENCE_INFO", 32);
	public static final String[] METER_ENABLED = Keys.of("METER_ENABLED", 16);
	public static final String[] METER_ENABLED_INFO = Keys.of("METER_ENABLED_INFO", 16);
	public static final String[] AUD_DYN_PROC_MODE_INFO = Keys.of("AUD_DYN_PROC_MODE_INFO", 16);
	public static final String[] AUD_DYN_PROC_BYPASS_INFO = Keys.of("AUD_DYN_PROC_BYPASS_INFO", 16);
	public static final String[] AUD_DYN_PROC_LIMITER_THRESHOLD_INFO = Keys.of("AUD_DYN_PROC_LIMITER_THRESHOLD_INFO", 16);
	public static final String[] AUD_DYN_PROC_COMP_THRESHOLD_INFO = Keys.of("AUD_DYN_PROC_COMP_THRESHOLD_INFO", 16);
	public static final String[] AUD_DYN_PROC_COMP_RATIO_INFO = Keys.of("AUD_DYN_PROC_COMP_RATIO_INFO", 16);
	public static final String[] AUD_DYN_PROC_EXP_THRESHOLD_INFO = Keys.of("AUD_DYN_PROC_EXP_THRESHOLD_INFO", 16);
	public static final String[] AUD_DYN_PROC_EXP_RATIO_INFO = Keys.of("AUD_DYN_PROC_EXP_RATIO_INFO", 16);
	public static final String[] AUD_DYN_PROC_GAIN_INFO = Keys.of("AUD_DYN_PROC_GAIN_INFO", 16);
	public static final String[] AUD_DYN_PROC_COMP_ATTACK_TIME_INFO = Keys.of("AUD_DYN_PROC_COMP_ATTACK_TIME_INFO", 16);
	public static final String[] AUD_DYN_PROC_COMP_RELEASE_TIME_INFO = Keys.of("AUD_DYN_PROC_COMP_RELEASE_TIME_INFO", 16);

	class Keys {
		static String[] of(String name, int n) {
			String[] a = new String[n];
			for (int i = 0; i < n; i++)
				a[i] = name + "[" + i + "]";
			return a;
		}
	}
}
