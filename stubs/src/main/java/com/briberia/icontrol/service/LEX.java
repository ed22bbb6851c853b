// Stand-in for the iControl host's string lexicon: only the members the card code calls.
package com.briberia.icontrol.service;

public class LEX {
	public static final String[] GenericKeys = keys("GenericKeys", 400);
	public static final String[] GenericKeys_RCP = keys("GenericKeys_RCP", 400);
	public static final String[] GenericTitles = keys("GenericTitles", 300);
	public static final String[] GenericLogTitles = keys("GenericLogTitles", 64);
	public static final String[] GenericAlarmGroupNames = keys("GenericAlarmGroupNames", 16);
	public static final String[] TITLE_CH_SILENCE = keys("TITLE_CH_SILENCE", 32);
	public static final String[] CHANNEL_NAMES = keys("CHANNEL_NAMES", 32);
	public static final String LOAD_FACTORY_WARNING_MSG = "LOAD_FACTORY_WARNING_MSG";

	/** Key strings "name[i]" for an array the callers index up to n - 1. */
	static String[] keys(String name, int n) {
		String[] a = new String[n];
		for (int i = 0; i < n; i++)
			a[i] = name + "[" + i + "]";
		return a;
	}
}
