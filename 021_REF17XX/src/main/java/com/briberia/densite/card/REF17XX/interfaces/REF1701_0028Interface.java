/*
 * Holds the string keys a panel passes when it places controls, status items and proxy listeners
 * for the card's parameters, plus some display strings and a rear-type id. Most parameter keys
 * come in pairs: the key itself and the same text with the INFO suffix. Panels either use the
 * _INFO constant or build it as key + INFO, so both forms must stay in step. Some _INFO entries
 * have no matching base constant, and panels write that base key as a literal.
 */
package com.briberia.densite.card.REF17XX.interfaces;

public interface REF1701_0028Interface {
	/**
	 * Suffix that turns a key into its info companion. For example, TC_LTC_ENABLED + INFO gives
	 * "dTimecodeLTCEnabled_INFO", which has no constant of its own.
	 */
	public static final String INFO = "_INFO";
	public static final String LOAD_FACTORY = "dLoadFactory";
	public static final String LOAD_FACTORY_INFO = "dLoadFactory_INFO";
	public static final String LOCAL_CONFIG = "dLocalConfig";
	public static final String LOCAL_CONFIG_INFO = "dLocalConfig_INFO";
	public static final String INPUT_SELECTION = "dInputSelState";
	public static final String INPUT_SELECTION_INFO = "dInputSelState_INFO";
	public static final String INPUT_STATUS_1 = "avStatusIn1";
	public static final String INPUT_STATUS_1_INFO = "avStatusIn1_INFO";
	public static final String INPUT_STATUS_2 = "avStatusIn2";
	public static final String INPUT_STATUS_2_INFO = "avStatusIn2_INFO";
	public static final String REAR_TYPE = "dRearType";
	public static final String REAR_TYPE_INFO = "dRearType_INFO";
	public static final String REF_PRESENCE = "avRefPres";
	public static final String REF_PRESENCE_INFO = "avRefPres_INFO";
	public static final String INPUT_STATUS_INFO = "avStatusIn_INFO";
	/**
	 * Info-only entries: where the matching base key is used, such as "dLTCMonitoring", it is
	 * written as a literal.
	 */
	public static final String LTC_MONITORING_INFO = "dLTCMonitoring_INFO";
	public static final String DVITC_MONITORING_INFO = "dDVITCMonitoring_INFO";
	public static final String TC_URS_MONITORING = "dTcURSMonitoring";
	public static final String TC_URS_MONITORING_INFO = "dTcURSMonitoring_INFO";
	public static final String OUT1Format = "dOut1Format";
	public static final String OUT2Format = "dOut2Format";
	public static final String OUT1Format_INFO = "dOut1Format_INFO";
	public static final String OUT2Format_INFO = "dOut2Format_INFO";
	public static final String REF_MISMATCH1 = "avRefMis1";
	public static final String REF_MISMATCH2 = "avRefMis2";
	public static final String REF_MISMATCH1_INFO = "avRefMis1_INFO";
	public static final String REF_MISMATCH2_INFO = "avRefMis2_INFO";
	public static final String SMPTE_318_Status = "aSMPTE318Status";
	public static final String SMPTE_318_Status_INFO = "aSMPTE318Status_INFO";
	public static final String SPG_OPTION_STATUS = "dSPGOptionStatus";
	public static final String SPG_OPTION_STATUS_INFO = "dSPGOptionStatus_INFO";
	/**
	 * SPG_OPTION_KEY and SPG_OPTION_CANCEL are written as SET messages from the option panel
	 * callbacks and have no info companion.
	 */
	public static final String SPG_OPTION_KEY = "dSPGOptionKey";
	public static final String SPG_OPTION_CANCEL = "dSPGOptionCancel";
	public static final String REF_1801_RP_FR1_REAR_TYPE_STR = "REF-1801-RP-FR1"; 
	/**
	 * Compared with the integer value reported for REAR_TYPE. When they match, REF1801_77_112
	 * disables the SPG Option tab and the URS logging checkbox.
	 */
	public static final int REF_1801_RP_FR1_REAR_TYPE_ID = 1; 
	/**
	 * Element 0 serves output 1 and element 1 serves output 2. Each timing array must stay
	 * index-aligned with its _INFO array, because panels read both at the same index.
	 */
	public static final String[] VID_HORIZ_TIMIGS = new String[] { "vHTiming1", "vHTiming2" };
	public static final String[] VID_HORIZ_TIMIGS_INFO = new String[] { "vHTiming1_INFO", "vHTiming2_INFO" };
	public static final String[] VID_VERT_TIMINGS = new String[] { "vVTiming1", "vVTiming2" };
	public static final String[] VID_VERT_TIMINGS_INFO = new String[] { "vVTiming1_INFO", "vVTiming2_INFO" };
	/**
	 * REF_ORIGIN_INFO is paired with the literal key "avRefOrigin" in REF1801_77's Input tab.
	 */
	public static final String REF_ORIGIN_INFO = "avRefOrigin_INFO";
	public static final String REF_MODE = "vRefMode";
	public static final String REF_MODE_INFO = "vRefMode_INFO";
	public static final String TC_SOURCE = "dTimecodeSrc";
	public static final String TC_SOURCE_INFO = "dTimecodeSrc_INFO";
	public static final String TC_PROCESSING = "dTimecodeProcessing";
	public static final String TC_PROCESSING_INFO = "dTimecodeProcessing_INFO";
	public static final String TC_LTC = "dTimecodeLTC";
	public static final String TC_VITC = "dTimecodeVITC";
	public static final String TC_URS = "dTimecodeURS";
	public static final String TC_TX_ENABLED = "dTimecodeTXEnabled";
	public static final String TC_LTC_ENABLED = "dTimecodeLTCEnabled";
	public static final String TC_VITC_ENABLED = "dTimecodeVITCEnabled";
	public static final String TC_URS_ENABLED = "dTimecodeURSEnabled";
	public static final String STR_INPUT_110 = "110 Ohm Input";
	public static final String STR_INPUT_75 = "75 Ohm Input";
	public static final String STR_AES3 = "AES3";
	public static final String STR_AES3id = "AES3id";
	public static final String STR_WORD_CLOCK = "WORD CLOCK";
	public static final String STR_PAL = "PAL";
	public static final String STR_NTSC = "NTSC";
	public static final String STR_None = "None";
	
}
