// Stand-in for the iControl host's label lexicon (LEX): only the members the card code calls.
package com.briberia.icontrol.service;

import com.briberia.icontrol.standin.StandInKeys;

public class LEX {
	public static final String[] DOLBY_CODING_MODE_VALS = StandInKeys.keys("DOLBY_CODING_MODE_VALS_", 32, "");
	public static final String[] DOLBY_PROGRAM_NAMES = StandInKeys.keys("DOLBY_PROGRAM_NAMES_", 32, "");
	public static final String[] DOLBY_PROGRAM_NAMES2 = StandInKeys.keys("DOLBY_PROGRAM_NAMES2_", 37, "");
	public static final String[] GenericAlarmGroupNames = StandInKeys.keys("GenericAlarmGroupNames_", 32, "");
	public static final String[] GenericKeys = StandInKeys.keys("GenericKeys_", 400, "");
	public static final String[] GenericKeys_RCP = StandInKeys.keys("GenericKeys_RCP_", 400, "");
	public static final String[] GenericLogTitles = StandInKeys.keys("GenericLogTitles_", 32, "");
	public static final String[] GenericTitles = StandInKeys.keys("GenericTitles_", 400, "");
	public static final String[] GenericUnits = StandInKeys.keys("GenericUnits_", 16, "");
	public static final String[] POS_TOGGLE_H = StandInKeys.keys("POS_TOGGLE_H_", 3, "");
	public static final String[] POS_TOGGLE_V = StandInKeys.keys("POS_TOGGLE_V_", 3, "");
	public static final String[] TITLE_CH_SILENCE = StandInKeys.keys("TITLE_CH_SILENCE_", 32, "");
	public static final String[] CHANNEL_NAMES = StandInKeys.keys("CHANNEL_NAMES_", 32, "");
	public static final String LOAD_FACTORY_WARNING_MSG = "LOAD_FACTORY_WARNING_MSG";
}
