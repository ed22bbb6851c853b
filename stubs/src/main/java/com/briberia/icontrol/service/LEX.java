// Stand-in for the iControl host's lexicon of shared texts: only the members the card code calls.
package com.briberia.icontrol.service;

import com.briberia.densite.coreconstants.StandInValues;

public class LEX {
    public static final String[] GenericKeys = StandInValues.keys("GenericKeys", 64);
    public static final String[] GenericUnits = StandInValues.keys("GenericUnits", 8);
    public static final String CARD_SYSTEM_WARNING_MSG = "CARD_SYSTEM_WARNING_MSG";
    public static final String LOAD_FACTORY_WARNING_MSG_SEL = "LOAD_FACTORY_WARNING_MSG_SEL";
    public static final String[] LOAD_USERS_WARNING_MSG = StandInValues.keys("LOAD_USERS_WARNING_MSG", 16);
    public static final String[] SAVE_USERS_WARNING_MSG = StandInValues.keys("SAVE_USERS_WARNING_MSG", 16);
    public static final String[] POS_TOGGLE_H = StandInValues.keys("POS_TOGGLE_H", 3);
    public static final String[] POS_TOGGLE_V = StandInValues.keys("POS_TOGGLE_V", 3);
    public static final String[] DOLBY_PROGRAM_NAMES2 = StandInValues.keys("DOLBY_PROGRAM_NAMES2", 24);
}
