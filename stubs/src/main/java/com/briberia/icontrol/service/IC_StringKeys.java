// Stand-in for the iControl host's shared parameter keys: only the members the card code calls.
package com.briberia.icontrol.service;

public interface IC_StringKeys {
	public static final String[] AUD_SILENCE = Keys.of("AUD_SILENCE", 32);
	public static final String[] AUD_DYN_PROC_MODE = Keys.of("AUD_DYN_PROC_MODE", 16);
	public static final String[] AUD_DYN_PROC_MODE_INFO = Keys.of("AUD_DYN_PROC_MODE_INFO", 16);
	public static final String[] AUD_DYN_PROC_BYPASS = Keys.of("AUD_DYN_PROC_BYPASS", 16);
	public static final String[] AUD_DYN_PROC_BYPASS_INFO = Keys.of("AUD_DYN_PROC_BYPASS_INFO", 16);
	public static final String[] AUD_DYN_PROC_GAIN = Keys.of("AUD_DYN_PROC_GAIN", 16);
	public static final String[] AUD_DYN_PROC_GAIN_INFO = Keys.of("AUD_DYN_PROC_GAIN_INFO", 16);
	public static final String[] AUD_DYN_PROC_COMP_THRESHOLD = Keys.of("AUD_DYN_PROC_COMP_THRESHOLD", 16);
	public static final String[] AUD_DYN_PROC_COMP_THRESHOLD_INFO = Keys.of("AUD_DYN_PROC_COMP_THRESHOLD_INFO", 16);
	public static final String[] AUD_DYN_PROC_COMP_RATIO = Keys.of("AUD_DYN_PROC_COMP_RATIO", 16);
	public static final String[] AUD_DYN_PROC_COMP_RATIO_INFO = Keys.of("AUD_DYN_PROC_COMP_RATIO_INFO", 16);
	public static final String[] AUD_DYN_PROC_COMP_ATTACK_TIME = Keys.of("AUD_DYN_PROC_COMP_ATTACK_TIME", 16);
	public static final String[] AUD_DYN_PROC_COMP_ATTACK_TIME_INFO = Keys.of("AUD_DYN_PROC_COMP_ATTACK_TIME_INFO", 16);
	public static final String[] AUD_DYN_PROC_COMP_RELEASE_TIME = Keys.of("AUD_DYN_PROC_COMP_RELEASE_TIME", 16);
	public static final String[] AUD_DYN_PROC_COMP_RELEASE_TIME_INFO = Keys.of("AUD_DYN_PROC_COMP_RELEASE_TIME_INFO", 16);
	public static final String[] AUD_DYN_PROC_EXP_THRESHOLD = Keys.of("AUD_DYN_PROC_EXP_THRESHOLD", 16);
	public static final String[] AUD_DYN_PROC_EXP_THRESHOLD_INFO = Keys.of("AUD_DYN_PROC_EXP_THRESHOLD_INFO", 16);
	public static final String[] AUD_DYN_PROC_EXP_RATIO = Keys.of("AUD_DYN_PROC_EXP_RATIO", 16);
	public static final String[] AUD_DYN_PROC_EXP_RATIO_INFO = Keys.of("AUD_DYN_PROC_EXP_RATIO_INFO", 16);
	public static final String[] AUD_DYN_PROC_LIMITER_THRESHOLD = Keys.of("AUD_DYN_PROC_LIMITER_THRESHOLD", 16);
	public static final String[] AUD_DYN_PROC_LIMITER_THRESHOLD_INFO = Keys.of("AUD_DYN_PROC_LIMITER_THRESHOLD_INFO", 16);

	class Keys {
		static String[] of(String name, int n) {
			String[] a = new String[n];
			for (int i = 0; i < n; i++)
				a[i] = name + "[" + i + "]";
			return a;
		}
	}
}
