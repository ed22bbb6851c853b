// Stand-in for the iControl MPEG-TS table keys: parameter keys per input (2 inputs) and per TR 101 290 alarm (17).
package com.briberia.densite.coreconstants;

public interface MpegTS_TableKeys {
	String[] CHANNEL_MAPS = { "CHANNEL_MAPS0", "CHANNEL_MAPS1" };
	String[] PMT_CA_MAP = { "PMT_CA_MAP0", "PMT_CA_MAP1" };
	String[] RATE_DATA_SUMMARY = { "RATE_DATA_SUMMARY0", "RATE_DATA_SUMMARY1" };
	String[] RESET_TS = { "RESET_TS0", "RESET_TS1" };
	String[] PMT_PROGRAMS = { "PMT_PROGRAMS0", "PMT_PROGRAMS1" };
	String[] PMT_PROGRAMS_NAME = { "PMT_PROGRAMS_NAME0", "PMT_PROGRAMS_NAME1" };
	String[] TR290_UNREF_STATUS = { "TR290_UNREF_STATUS0", "TR290_UNREF_STATUS1" };
	String[] TR290_BURST_ACTIVE = { "TR290_BURST_ACTIVE0", "TR290_BURST_ACTIVE1" };
	String[] RESET_TR290_ERRORS = { "RESET_TR290_ERRORS0", "RESET_TR290_ERRORS1" };
	String[] ALARM_NAMES = KeyNames.of("ALARM_NAMES", 17);
	String[][] ALARMS_ST_INPUTS = { KeyNames.of("ALARMS_ST_INPUTS0_", 17), KeyNames.of("ALARMS_ST_INPUTS1_", 17) };
	String[][] ALARMS_COUNT_INPUTS = { KeyNames.of("ALARMS_COUNT_INPUTS0_", 17), KeyNames.of("ALARMS_COUNT_INPUTS1_", 17) };
	String[][] ERROR_MSG_INPUTS = { KeyNames.of("ERROR_MSG_INPUTS0_", 17), KeyNames.of("ERROR_MSG_INPUTS1_", 17) };
	String[][] ALARM_NAMES_INPUTS = { KeyNames.of("ALARM_NAMES_INPUTS0_", 17), KeyNames.of("ALARM_NAMES_INPUTS1_", 17) };
}
