// Stand-in for the iControl host's lexicon of shared texts: plain values (name and index), array lengths as the callers index them.
package com.briberia.icontrol.service;

import com.briberia.densite.coreconstants.StandInValues;
import com.briberia.icontrol.standin.StandInKeys;

public final class LEX {

	private LEX() {
	}

	public static final String[] GenericKeys = texts("GenericKeys", 400);
	public static final String[] GenericKeys_RCP = texts("GenericKeys_RCP", 400);
	public static final String[] GenericTitles = texts("GenericTitles", 310);
	public static final String[] GenericUnits = texts("GenericUnits", 16);
	public static final String[] GenericAlarmGroupNames = texts("GenericAlarmGroupNames", 30);
	public static final String[] GenericLogTitles = texts("GenericLogTitles", 30);
	public static final String[] TITLE_CH_SILENCE = texts("TITLE_CH_SILENCE", 32);
	public static final String[] CHANNEL_NAMES = texts("CHANNEL_NAMES", 32);
	public static final String LOAD_FACTORY_WARNING_MSG = "LOAD_FACTORY_WARNING_MSG";
	public static final String LOAD_FACTORY_WARNING_MSG_SEL = "LOAD_FACTORY_WARNING_MSG_SEL";
	public static final String[] LOAD_USERS_WARNING_MSG = texts("LOAD_USERS_WARNING_MSG", 8);
	public static final String[] SAVE_USERS_WARNING_MSG = texts("SAVE_USERS_WARNING_MSG", 8);

	/** The name of a conditional-access system id. */
	public static String getCA_Name(int caSystemId) {
		return "CA_Name[" + caSystemId + "]";
	}

	private static String[] texts(String name, int n) {
		String[] t = new String[n];
		for (int i = 0; i < n; i++) {
			t[i] = name + "[" + i + "]";
		}
		return t;
	}

    public static final String CARD_SYSTEM_WARNING_MSG = "CARD_SYSTEM_WARNING_MSG";
    public static final String[] CS_VALS = com.briberia.densite.coreconstants.KeyNames.of("CS_VALS", 64);
    public static final String[] DOLBY_PROGRAM_NAMES2 = com.briberia.densite.coreconstants.KeyNames.of("DOLBY_PROGRAM_NAMES2", 64);
    public static final String[] DOLBY_CODING_MODE_VALS = com.briberia.densite.coreconstants.KeyNames.of("DOLBY_CODING_MODE_VALS", 64);
    public static final String[] DOLBY_PROGRAM_NAMES = com.briberia.densite.coreconstants.KeyNames.of("DOLBY_PROGRAM_NAMES", 38);
    public static final String[] POS_TOGGLE_H = StandInValues.keys("POS_TOGGLE_H", 3);
    public static final String[] POS_TOGGLE_V = StandInValues.keys("POS_TOGGLE_V", 3);
}
