// Stand-in for the iControl host's LEX: only the members the card code calls.
package com.briberia.icontrol.service;

public class LEX {
    public static final String[] GenericUnits = new String[64];
    public static final String LOAD_FACTORY_WARNING_MSG_SEL = "LOAD_FACTORY_WARNING_MSG_SEL";
    public static final String CARD_SYSTEM_WARNING_MSG = "CARD_SYSTEM_WARNING_MSG";
    public static final String[] LOAD_USERS_WARNING_MSG = new String[64];
    public static final String[] SAVE_USERS_WARNING_MSG = new String[64];
    public static final String[] GenericAlarmGroupNames = new String[64];
    public static final String[] GenericLogTitles = new String[64];
    public static final String[] GenericTitles = new String[64];
    public static final String[] CS_VALS = new String[64];
    public static final String[] GenericKeys = new String[64];
    public static final String[] GenericKeys_RCP = new String[64];
    public static final String[] TITLE_CH_SILENCE = new String[64];
    public static final String[] DOLBY_PROGRAM_NAMES2 = new String[64];
    public static final String[] DOLBY_CODING_MODE_VALS = new String[64];
    public static final String[] DOLBY_PROGRAM_NAMES = new String[64];
}
