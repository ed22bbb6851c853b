/*
 * Holds the shared constants of the SCO1421 card: parameter keys with their _INFO companions,
 * message opcodes, byte offsets into message payloads, and parallel string tables that describe
 * each MPEG probe. The probe tables are indexed by a soft slot from 0 to 38, which the *_IDX
 * constants name, and HARD_TO_SOFT_IDX turns a hard position into that slot. Per-input keys are
 * built by putting an INPUT_PREFIX entry in front of a base key, and each alarm key array is
 * paired with a name array of the same length and order. Interface fields are initialized in
 * textual order, so any array that another initializer reads must be declared before it.
 */
package com.briberia.densite.card.SCO1421.interfaces;

import com.briberia.densite.coreconstants.Probe_KEYS;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTProfileData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Code that implements or refers through this interface also sees every constant of Probe_KEYS. A
 * field here with the same name as one there hides it for code that reads it through
 * SCO1421_Interface.
 */
public interface SCO1421_Interface extends Probe_KEYS{
	
	/**
	 * Index 0 is input 1 and index 1 is input 2. Putting an entry in front of a base key gives the
	 * per-input key, e.g. INPUT_PREFIX[1] + "mpegProbeStatusTsPresence" is
	 * "input2-mpegProbeStatusTsPresence". The alarm key arrays further down are built this way, so
	 * this array has to stay declared before them, or their initializers would index a null array.
	 */
	String INPUT_PREFIX[] = new String[]{"input1-","input2-"};

	/**
	 * Suffix that turns a value key into its companion info key, e.g. REAR_TYPE_INFO becomes
	 * "dRearType_INFO". INFO and every key it is joined to are compile-time constants, so these
	 * concatenations are folded at compile time and do not depend on declaration order.
	 */
	String INFO = "_INFO";
	
	/* New Probe Tree - User Config.Probe */
	String REAR_TYPE  =  "dRearType";
	String REAR_TYPE_INFO = REAR_TYPE + INFO;
	
	String LOCAL_CONFIG  =  "dLocalConfig" ;
	String LOCAL_CONFIG_INFO = LOCAL_CONFIG + INFO;
	
	String LOAD_FACTORY  =  "dLoadFactory" ;
	String LOAD_FACTORY_INFO = LOAD_FACTORY + INFO;
	
	/**
	 * The same text appears as a literal at position 7 of ALARM_CONFIG_GPI_PARAMID, named "Bypass
	 * Mode" in ALARM_CONFIG_GPI_NAME, so a rename has to be made in both places.
	 */
	String VID_BKP_BYPASS_STATUS  =  "vBckBypassStatus" ;
	String VID_BKP_BYPASS_STATUS_INFO = VID_BKP_BYPASS_STATUS + INFO;
	
	String ALARM_MODE_CONFIG         = "alarmModeConfig";
	String ALARM_MODE_CONFIG_INFO    = ALARM_MODE_CONFIG + INFO;
	
	String OUTPUT_CFG_MODE_VALUE         = "outputCfgModeValue";
	String OUTPUT_CFG_MODE_VALUE_INFO    = OUTPUT_CFG_MODE_VALUE + INFO;
	
	String SWITCH_MODE_CONFIG         = "switchModeConfig";
	String SWITCH_MODE_CONFIG_INFO    = SWITCH_MODE_CONFIG + INFO;
	
	/**
	 * Its value spans two payload bytes, at SWITCH_MODE_DURATION_BYTE1_INDEX and
	 * SWITCH_MODE_DURATION_BYTE2_INDEX (offsets 1 and 2), right after the mode byte at offset 0.
	 */
	String SWITCH_MODE_DURATION         = "switchModeDuration";
	String SWITCH_MODE_DURATION_INFO    = SWITCH_MODE_DURATION + INFO;
	
	String OUTPUT_CONFIG_OUTPUTID         = "outputConfigOutputID";
	String OUTPUT_CONFIG_OUTPUTID_INFO    = OUTPUT_CONFIG_OUTPUTID + INFO;
	
	String OUTPUT_CONFIG_INPUT         = "outputConfigInput";
	String OUTPUT_CONFIG_INPUT_INFO    = OUTPUT_CONFIG_INPUT + INFO;
	
	String OUTPUT_CONFIG_PREVIEW         = "outputConfigPreview";
	String OUTPUT_CONFIG_PREVIEW_INFO    = OUTPUT_CONFIG_PREVIEW + INFO;
	
	/**
	 * Also written out as a literal at position 6 of ALARM_CONFIG_GPI_PARAMID, where its alarm
	 * name is "Manual Switch Mode".
	 */
	String MANUAL_SWITCH_CONFIG_INPUT_SELECTED       =  "manualSwitchConfigInputSelected" ;
	String MANUAL_SWITCH_CONFIG_INPUT_SELECTED_INFO  = MANUAL_SWITCH_CONFIG_INPUT_SELECTED + INFO;
	
	/**
	 * Each MPEG_PROBE_STATUS_* base key carries the same text as its entry in
	 * MPEG_PROBE_STATUS_PARAMID, e.g. this one equals slot 0 there. The alarm key arrays repeat
	 * these texts as literals too, so a renamed key has to be changed in every copy to keep them
	 * pointing at one parameter.
	 */
	String MPEG_PROBE_STATUS_TS_PRESENCE       =  "mpegProbeStatusTsPresence" ;
	String MPEG_PROBE_STATUS_TS_PRESENCE_INFO  = MPEG_PROBE_STATUS_TS_PRESENCE + INFO;	
	
	String MPEG_PROBE_STATUS_TRANSPORT_ID_MISMATCH       =  "mpegProbeStatusTransportIdMismatch" ;
	String MPEG_PROBE_STATUS_TRANSPORT_ID_MISMATCH_INFO  = MPEG_PROBE_STATUS_TRANSPORT_ID_MISMATCH + INFO;	
	
	String MPEG_PROBE_STATUS_TOTAL_BIT_RATE       =  "mpegProbeStatusTotalBitRate" ;
	String MPEG_PROBE_STATUS_TOTAL_BIT_RATE_INFO  = MPEG_PROBE_STATUS_TOTAL_BIT_RATE + INFO;	
	
	String MPEG_PROBE_STATUS_PAT_PRESENCE       =  "mpegProbeStatusPATPresence" ;
	String MPEG_PROBE_STATUS_PAT_PRESENCE_INFO  = MPEG_PROBE_STATUS_PAT_PRESENCE + INFO;	
	
	/**
	 * Twelve service presence keys fill soft slots 4 to 15, with Service n at slot n + 3.
	 * SERVICE_PID_STATUS likewise holds twelve keys per input.
	 */
	String MPEG_PROBE_STATUS_SERVICE1_PRESENCE       =  "mpegProbeStatusService1Presence" ;
	String MPEG_PROBE_STATUS_SERVICE1_PRESENCE_INFO  = MPEG_PROBE_STATUS_SERVICE1_PRESENCE + INFO;	

	String MPEG_PROBE_STATUS_SERVICE2_PRESENCE       =  "mpegProbeStatusService2Presence" ;
	String MPEG_PROBE_STATUS_SERVICE2_PRESENCE_INFO  = MPEG_PROBE_STATUS_SERVICE2_PRESENCE + INFO;

	String MPEG_PROBE_STATUS_SERVICE3_PRESENCE       =  "mpegProbeStatusService3Presence" ;
	String MPEG_PROBE_STATUS_SERVICE3_PRESENCE_INFO  = MPEG_PROBE_STATUS_SERVICE3_PRESENCE + INFO;
	
	String MPEG_PROBE_STATUS_SERVICE4_PRESENCE       =  "mpegProbeStatusService4Presence" ;
	String MPEG_PROBE_STATUS_SERVICE4_PRESENCE_INFO  = MPEG_PROBE_STATUS_SERVICE4_PRESENCE + INFO;
	
	String MPEG_PROBE_STATUS_SERVICE5_PRESENCE       =  "mpegProbeStatusService5Presence" ;
	String MPEG_PROBE_STATUS_SERVICE5_PRESENCE_INFO  = MPEG_PROBE_STATUS_SERVICE5_PRESENCE + INFO;
	
	String MPEG_PROBE_STATUS_SERVICE6_PRESENCE       =  "mpegProbeStatusService6Presence" ;
	String MPEG_PROBE_STATUS_SERVICE6_PRESENCE_INFO  = MPEG_PROBE_STATUS_SERVICE6_PRESENCE + INFO;
	
	String MPEG_PROBE_STATUS_SERVICE7_PRESENCE       =  "mpegProbeStatusService7Presence" ;
	String MPEG_PROBE_STATUS_SERVICE7_PRESENCE_INFO  = MPEG_PROBE_STATUS_SERVICE7_PRESENCE + INFO;
	
	String MPEG_PROBE_STATUS_SERVICE8_PRESENCE       =  "mpegProbeStatusService8Presence" ;
	String MPEG_PROBE_STATUS_SERVICE8_PRESENCE_INFO  = MPEG_PROBE_STATUS_SERVICE8_PRESENCE + INFO;
	
	String MPEG_PROBE_STATUS_SERVICE9_PRESENCE       =  "mpegProbeStatusService9Presence" ;
	String MPEG_PROBE_STATUS_SERVICE9_PRESENCE_INFO  = MPEG_PROBE_STATUS_SERVICE9_PRESENCE + INFO;
	
	String MPEG_PROBE_STATUS_SERVICE10_PRESENCE       =  "mpegProbeStatusService10Presence" ;
	String MPEG_PROBE_STATUS_SERVICE10_PRESENCE_INFO  = MPEG_PROBE_STATUS_SERVICE10_PRESENCE + INFO;
	
	String MPEG_PROBE_STATUS_SERVICE11_PRESENCE       =  "mpegProbeStatusService11Presence" ;
	String MPEG_PROBE_STATUS_SERVICE11_PRESENCE_INFO  = MPEG_PROBE_STATUS_SERVICE11_PRESENCE + INFO;
	
	String MPEG_PROBE_STATUS_SERVICE12_PRESENCE       =  "mpegProbeStatusService12Presence" ;
	String MPEG_PROBE_STATUS_SERVICE12_PRESENCE_INFO  = MPEG_PROBE_STATUS_SERVICE12_PRESENCE + INFO;
		
	/**
	 * Soft slot 0x10 (16), titled "1.1 TS_sync_loss", which is a different check from the TS
	 * signal presence probe at slot 0.
	 */
	String MPEG_PROBE_TS_SYNC_PRESENCE       =  "mpegProbeStatusTsSyncPresence" ;
	String MPEG_PROBE_TS_SYNC_PRESENCE_INFO  = MPEG_PROBE_TS_SYNC_PRESENCE + INFO;
	
	String MPEG_PROBE_SYNC_BYTE_PRESENCE       =  "mpegProbeSyncBytePresence" ;
	String MPEG_PROBE_SYNC_BYTE_PRESENCE_INFO  = MPEG_PROBE_SYNC_BYTE_PRESENCE + INFO;
	
	/**
	 * Continuity count takes soft slot 0x15 (21), after the three PAT checks at 0x12 to 0x14, even
	 * though it is declared before them here. HARD_TO_SOFT_IDX also puts it first of those four.
	 */
	String MPEG_PROBE_CONTINUITY_COUNT       =  "mpegProbeContinuityCount" ;
	String MPEG_PROBE_CONTINUITY_COUNT_INFO  = MPEG_PROBE_CONTINUITY_COUNT + INFO;
	
	String MPEG_PROBE_PAT_1p3C       =  "mpegProbePAT1p3C" ;
	String MPEG_PROBE_PAT_1p3C_INFO  = MPEG_PROBE_PAT_1p3C + INFO;
	
	String MPEG_PROBE_PAT_1p3B       =  "mpegProbePAT1p3B" ;
	String MPEG_PROBE_PAT_1p3B_INFO  = MPEG_PROBE_PAT_1p3B + INFO;
	
	String MPEG_PROBE_PAT_1p3A       =  "mpegProbePAT1p3A" ;
	String MPEG_PROBE_PAT_1p3A_INFO  = MPEG_PROBE_PAT_1p3A + INFO;
	
	String MPEG_PROBE_PAT_1p5A       =  "mpegProbePAT1p5A" ;
	String MPEG_PROBE_PAT_1p5A_INFO  = MPEG_PROBE_PAT_1p5A + INFO;
	
	String MPEG_PROBE_PAT_1p5B       =  "mpegProbePAT1p5B" ;
	String MPEG_PROBE_PAT_1p5B_INFO  = MPEG_PROBE_PAT_1p5B + INFO;
	
	String MPEG_PROBE_PID_ERROR       =  "mpegProbePIDError" ;
	String MPEG_PROBE_PID_ERROR_INFO  = MPEG_PROBE_PID_ERROR + INFO;
	
	String MPEG_PROBE_TRANS_ERROR       =  "mpegProbeTransportError" ;
	String MPEG_PROBE_TRANS_ERROR_INFO  = MPEG_PROBE_TRANS_ERROR + INFO;
	
	String MPEG_PROBE_CRC_ERROR       =  "mpegProbeCRCError" ;
	String MPEG_PROBE_CRC_ERROR_INFO  = MPEG_PROBE_CRC_ERROR + INFO;
	
	String MPEG_PROBE_PCR_REPT_ERROR       =  "mpegProbePCRRepetitionError" ;
	String MPEG_PROBE_PCR_REPT_ERROR_INFO  = MPEG_PROBE_PCR_REPT_ERROR + INFO;
	
	String MPEG_PROBE_PCR_DISC_ERROR       =  "mpegProbePCRDiscontinuityError" ;
	String MPEG_PROBE_PCR_DISC_ERROR_INFO  = MPEG_PROBE_PCR_DISC_ERROR + INFO;
	
	String MPEG_PROBE_PCR_ACCURACY       =  "mpegProbePCRAccuracy" ;
	String MPEG_PROBE_PCR_ACCURACY_INFO  = MPEG_PROBE_PCR_ACCURACY + INFO;
	
	String MPEG_PROBE_PTS_TIMEOUT       =  "mpegProbePTSTimeout" ;
	String MPEG_PROBE_PTS_TIMEOUT_INFO  = MPEG_PROBE_PTS_TIMEOUT + INFO;
	
	String MPEG_PROBE_CAT_2p6A       =  "mpegProbeCAT2p6A" ;
	String MPEG_PROBE_CAT_2p6A_INFO  = MPEG_PROBE_CAT_2p6A + INFO;
	
	String MPEG_PROBE_CAT_2p6B       =  "mpegProbeCAT2p6B" ;
	String MPEG_PROBE_CAT_2p6B_INFO  = MPEG_PROBE_CAT_2p6B + INFO;
	
	/**
	 * SI table presence is soft slot 0x21 (33), the last of the checks. The overall alarm lists
	 * and MPEG_PROBE_STATUS_PARAMID_INFO both end with it.
	 */
	String MPEG_PROBE_SI_TABLE       =  "mpegProbeSiTable" ;
	String MPEG_PROBE_SI_TABLE_INFO  = MPEG_PROBE_SI_TABLE + INFO; 
	
	/**
	 * Read per input: ALARM_CONFIG_GPI_PARAMID prefixes both level keys with input1- and input2-.
	 * The MPEG status payload has one global alarm byte per input, at offsets 0x0 and 0x1.
	 */
	String MPEG_STATUS_GLOBAL_LEVEL1_ALARM       =  "mpegStatusGlobalLevel1Alarm" ;
	String MPEG_STATUS_GLOBAL_LEVEL1_ALARM_INFO  = MPEG_STATUS_GLOBAL_LEVEL1_ALARM + INFO;
	
	String MPEG_STATUS_GLOBAL_LEVEL2_ALARM       =  "mpegStatusGlobalLevel2Alarm" ;
	String MPEG_STATUS_GLOBAL_LEVEL2_ALARM_INFO  = MPEG_STATUS_GLOBAL_LEVEL2_ALARM + INFO;
	
	String MPEG_STATUS_TS_PACKET_SIZE       =  "mpegStatusTsPacketSize" ;
	String MPEG_STATUS_TS_PACKET_SIZE_INFO  = MPEG_STATUS_TS_PACKET_SIZE + INFO;
	
	String MPEG_STATUS_SYSTEM_TYPE       =  "mpegStatusSystemType" ;
	String MPEG_STATUS_SYSTEM_TYPE_INFO  = MPEG_STATUS_SYSTEM_TYPE + INFO;
	
	/**
	 * Distinct from MPEG_PROBE_STATUS_TOTAL_BIT_RATE. This key matches by name the four-byte
	 * per-input total bit rate fields of the MPEG status payload.
	 */
	String MPEG_STATUS_TOTAL_BIT_RATE       =  "mpegStatusTotalBitRate" ;
	String MPEG_STATUS_TOTAL_BIT_RATE_INFO  = MPEG_STATUS_TOTAL_BIT_RATE + INFO;
	
	String MPEG_STATUS_PROG_OUTPUT_STATUS       =  "mpegStatusProgOutputStatus" ;
	String MPEG_STATUS_PROG_OUTPUT_STATUS_INFO  = MPEG_STATUS_PROG_OUTPUT_STATUS + INFO; 
	
	String MPEG_STATUS_PVW_OUTPUT_STATUS       =  "mpegStatusPVWOutputStatus" ;
	String MPEG_STATUS_PVW_OUTPUT_STATUS_INFO  = MPEG_STATUS_PVW_OUTPUT_STATUS + INFO; 
		
	/**
	 * Matches by name MPEG_STATUS_PROBE_LIMITS_ALARMS_INDEX, the single byte at offset 0x10 of the
	 * MPEG status payload.
	 */
	String MPEG_STATUS_PROBE_LIMITS_ALARMS       =  "mpegStatusPobeLimitsAlarms" ;
	String MPEG_STATUS_PROBE_LIMITS_ALARMS_INFO  = MPEG_STATUS_PROBE_LIMITS_ALARMS + INFO;
	
	/**
	 * The info constant keeps INPUT in its name but is built like every other _INFO key, giving
	 * "mpegStatusTSID_INFO".
	 */
	String MPEG_STATUS_TSID       =  "mpegStatusTSID" ;
	String MPEG_STATUS_TSID_INPUT_INFO  = MPEG_STATUS_TSID + INFO;
	
	String MPEG_PROBE_STATUS_ASI       =  "mpegProbeStatusASI" ;
	String MPEG_PROBE_STATUS_ASI_INFO  = MPEG_PROBE_STATUS_ASI + INFO;
	
	String MPEG_STATUS_GA_ASI1       =  "mpegStatusGAASI1" ;
	String MPEG_STATUS_GA_ASI1_INFO  = MPEG_STATUS_GA_ASI1 + INFO; 
	
	String MPEG_STATUS_GA_ASI2       =  "mpegStatusGAASI2" ;
	String MPEG_STATUS_GA_ASI2_INFO  = MPEG_STATUS_GA_ASI2 + INFO; 
	
	/**
	 * Also appears as a literal at position 8 of ALARM_CONFIG_GPI_PARAMID, named "Backup Input
	 * Used".
	 */
	String MPEG_STATUS_BACKUP       =  "mpegStatusBackup" ;
	String MPEG_STATUS_BACKUP_INFO  = MPEG_STATUS_BACKUP + INFO;
	
	//Not NMS
	String MPEG_STATUS_PROBE_LIMITS       =  "mpegStatusProbeLimits" ;
	String MPEG_STATUS_PROBE_LIMITS_INFO  = MPEG_STATUS_PROBE_LIMITS + INFO;
	
	//Not NMS
	String HEALTH_HW_STATUS           = "healthHWStatus";
	String HEALTH_HW_STATUS_INFO      = HEALTH_HW_STATUS + INFO;
	
	//Not NMS
	String SYSTEM_HEALTH_STATUS      = "healthStatus";
	String SYSTEM_HEALTH_STATUS_INFO = SYSTEM_HEALTH_STATUS + INFO;
	
	//Not NMS
	String PROBE_CONFIG_TS_PRESENCE = "ProbeConfigTSPresence" ;
	String PROBE_CONFIG_TS_PRESENCE_INFO  = PROBE_CONFIG_TS_PRESENCE + INFO;
	
	//SCO1421 - INFO
	String SYSTEM_HEALTH_TEXT_OK     = "System health ok.";
	String SYSTEM_HEALTH_TEXT_ERROR  = "System health error.";
	
	
	
	/**
	 * Five status keys: one for each of four watched PIDs and one for the null PID. They are the
	 * same strings as slots 34 to 38 of MPEG_PROBE_STATUS_PARAMID, and
	 * ALARM_CONFIG_PID_BITRATE_PARAMID prefixes each of them once per input.
	 */
	String MPEG_PROBE_STATUS_BITRATE_PID1       =  "mpegProbeStatusBitRatePID1" ;
	String MPEG_PROBE_STATUS_BITRATE_PID2       =  "mpegProbeStatusBitRatePID2" ;
	String MPEG_PROBE_STATUS_BITRATE_PID3       =  "mpegProbeStatusBitRatePID3" ;
	String MPEG_PROBE_STATUS_BITRATE_PID4       =  "mpegProbeStatusBitRatePID4" ;
	String MPEG_PROBE_STATUS_BITRATE_NULL_PID   =  "mpegProbeStatusBitRateNullPID" ;
	
	
	
	/**
	 * Current bit rate keys, reached from soft slots 0x22 to 0x26 through
	 * MAP_MPEG_CURRENT_BITRATE_PID.
	 */
	String MPEG_CURRENT_BITRATE_PID1            =  "mpegCurrentBitRatePID1" ;
	String MPEG_CURRENT_BITRATE_PID2            =  "mpegCurrentBitRatePID2" ;
	String MPEG_CURRENT_BITRATE_PID3            =  "mpegCurrentBitRatePID3" ;
	String MPEG_CURRENT_BITRATE_PID4            =  "mpegCurrentBitRatePID4" ;
	String MPEG_CURRENT_BITRATE_NULL_PID        =  "mpegCurrentBitRateNullPID";
	
	
	
	/* PROBE LIMITS */
	String[] MPEG_STATUS_PROBE_LIMITS_ALL = {"mpegStatusProbeLimits1","mpegStatusProbeLimits2","mpegStatusProbeLimits3","mpegStatusProbeLimits4","mpegStatusProbeLimits5","mpegStatusProbeLimits6","mpegStatusProbeLimits7","mpegStatusProbeLimits8"};
	/**
	 * MPEG_STATUS_PROBE_LIMITS_ALL, this info array and ERROR_LIMIT_MSG are parallel, with eight
	 * entries each: position k holds a key, its info key and its message. For example, position 7
	 * gives "mpegStatusProbeLimits8", "mpegStatusProbeLimits8_INFO" and the bit-rate-too-high
	 * text. Numbers in the key names start at 1, so name number n sits at position n - 1.
	 */
	String[] MPEG_STATUS_PROBE_LIMITS_ALL_I = {"mpegStatusProbeLimits1_INFO","mpegStatusProbeLimits2_INFO","mpegStatusProbeLimits3_INFO","mpegStatusProbeLimits4_INFO","mpegStatusProbeLimits5_INFO","mpegStatusProbeLimits6_INFO","mpegStatusProbeLimits7_INFO","mpegStatusProbeLimits8_INFO"};
	String[] ERROR_LIMIT_MSG = {"The PID count is higher than 256","The program count is higher than 64","More than 15 different PID in a single program","More than 80 different tables in the stream","The PID count is higher than 256","Not enough memory to store tables","Not enough memory to transmit tables","Transport stream bitrate is too high"};
	
	//SCO1421 - INFO
	String PROBE_LIMITS_TEXT_OK      = "Probing limits ok.";
	/**
	 * Ok and reached texts for the probe limit state. The eight per-limit texts are kept
	 * separately in ERROR_LIMIT_MSG.
	 */
	String PROBE_LIMITS_TEXT_ERROR   = "Probing limits reached.";	

	//SCO1421 - INFO
	String BACKUP_TEXT_OK = "Backup: ok.";
	String BACKUP_TEXT_ERROR = "Backup: error.";
	
	//SCO1421 - INFO
	String ASI1_TEXT_OK = "ASI input 1: Input presence active.";
	/**
	 * The presence texts and the global alarm texts differ only in the input number. Each input
	 * has one ok and one error presence text, plus an ok, warning and error global alarm text.
	 */
	String ASI1_TEXT_ERROR = "ASI input 1: Input presence not active.";
	String ASI2_TEXT_OK = "ASI input 2: Input presence active.";
	String ASI2_TEXT_ERROR = "ASI input 2: Input presence not active.";
	
	String ASI1_GA_TEXT_OK = "ASI input 1: Global Alarm ok.";
	String ASI1_GA_TEXT_WARNING = "ASI input 1: Global Alarm warning.";
	String ASI1_GA_TEXT_ERROR = "ASI input 1: Global Alarm error.";
	String ASI2_GA_TEXT_OK = "ASI input 2: Global Alarm ok.";
	String ASI2_GA_TEXT_WARNING = "ASI input 2: Global Alarm warning.";
	String ASI2_GA_TEXT_ERROR = "ASI input 2: Global Alarm error.";
	
	//SCO1421 - INFO
	String SWITCH_MODE_TO = "Switch To";
	String SWITCH_MODE_AND_RETUEN = "Switch and Return";
	String SWITCH_MODE_TOGGLE = "Toggle";
	
	/**
	 * Four preview output labels: Auto, Input 1, Input 2, Follow Program Output. PREVIEW_OUT
	 * repeats the same four texts in the same order, so a position picks the same label in either
	 * place.
	 */
	String PREVIEW_OUTPUT_CONFIG_AUTO = "Auto";
	String PREVIEW_OUTPUT_CONFIG_INPUT1 = "Input 1";
	String PREVIEW_OUTPUT_CONFIG_INPUT2 = "Input 2";
	String PREVIEW_OUTPUT_CONFIG_FOLLOW = "Follow Program Output";
	
	/**
	 * RCP twins of the three switch mode texts, in the same order (to, and return, toggle), so one
	 * position picks matching entries from both sets.
	 */
	String SWITCH_MODE_TO_RCP = "Switch-To-RCP";
	String SWITCH_MODE_AND_RETUEN_RCP = "Switch-and-Return-RCP";
	String SWITCH_MODE_TOGGLE_RCP = "Toggle-RCP";
	
	String TITLE_SWITCH_MODE = "Auto Switch Config";
	String TITLE_PREVIEW_OUTPUT_SELECTION = "Preview Output Selection";
	
	//SCO1421 - ALARMS - NMS - SPECIFIC TO CARD
	String ALARMKEY_REAR = "dAlarmRear";
	String ALARMNAME_REAR = "Rear";
	
	/**
	 * Last entry of ALARM_CONFIG_GPI_PARAMID, at position 13. Its paired name in
	 * ALARM_CONFIG_GPI_NAME is "Probing Limits".
	 */
	String ALARMKEY_LIMITATION_ALARM = "dAlarmLimitationAlarm";
	
	String ALARMNAME_BYPASS_ENABLED = "Bypass Enabled";
	String ALARMNAME_LIMITATION_ALARM = "Limitation Alarm";
	
	
	/************************************************* OPCODE ****************************************************/	
	/* Templates */
	int GET_CARD_STATUS = 0x8;
	/**
	 * Most opcode groups are a GET_ code, then the code with the bare name, then a SET_ code for
	 * settings that take one, numbered one apart, e.g. 0x1300, 0x1301 and 0x1302 for the output
	 * configuration mode. Groups that end after the bare name have no SET_ constant here.
	 */
	int CARD_STATUS = 0x9;
	
	int GET_OUTPUT_CFG_MODE = 0x1300;
	int OUTPUT_CFG_MODE     = 0x1301;
	int SET_OUTPUT_CFG_MODE = 0x1302;
	
	int GET_ALARM_CONFIG = 0x111B;
	int ALARM_CONFIG     = 0x111C;
	int SET_ALARM_CONFIG = 0x111D;
	
	int GET_ALARM_MODE = 0x1118;
	int ALARM_MODE     = 0x1119;
	int SET_ALARM_MODE = 0x111A;
	
	int GET_SWITCH_MODE = 0x1303;
	int SWITCH_MODE     = 0x1304;
	int SET_SWITCH_MODE = 0x1305;
	
	int GET_OUTPUT_CONFIG = 0x1306;
	int OUTPUT_CONFIG     = 0x1307;
	int SET_OUTPUT_CONFIG = 0x1308;
	
	int GET_MPEG_PROBE_CONFIG = 0x1200;
	int MPEG_PROBE_CONFIG     = 0x1201;
	int SET_MPEG_PROBE_CONFIG = 0x1202;
	
	int GET_MPEG_PROBE_STATUS = 0x1203;
	int MPEG_PROBE_STATUS     = 0x1204;
	
	int GET_MPEG_STATUS = 0x1213;
	int MPEG_STATUS     = 0x1214;
	
	int GET_HEALTH_STATUS  = 0x129;
	int HEALTH_STATUS      = 0x12A;
	
	int GET_MPEG_TABLE = 0x1215;
	int MPEG_TABLE     = 0x1216;
	
	int MEM_BLOCK      = 0x15;
	
	int GET_USER_PRESET  = 0x1135;
	int USER_PRESET      = 0x1136;
	
	int RESTORE_POINT_DATA      = 0x121;
	
	int GET_VIDEO_BITRATE_PROBE_CONFIG  = 0x1218;// Rate Limit Config
	int VIDEO_BITRATE_PROBE_CONFIG      = 0x1219;
	
	int GET_TOTAL_BITRATE_PROBE_CONFIG  = 0x121B;// Rate Limit Config
	int TOTAL_BITRATE_PROBE_CONFIG      = 0x121C;
	
	int OPCODE_SIZE = 0x2;
	
	int TAKE_NORMAL = 0x0;
	int TAKE_ARMED  = 0x1;
	
	int MAX_TAKE_COUNTER = 10;
	
	//DATA - byte indexes
	int ALARM_MODE_CONFIG_INDEX                        = 0x0;
	/**
	 * Several single-byte settings (alarm mode, output cfg mode, switch mode) read their byte at
	 * offset 0. These constants therefore share the value 0x0 and are told apart only by the
	 * message they apply to.
	 */
	int OUTPUT_CFG_MODE_INDEX                          = 0x0;
	int SWITCH_MODE_CONFIG_INDEX                       = 0x0;
	int SWITCH_MODE_DURATION_BYTE1_INDEX     		   = 0x1;
	int SWITCH_MODE_DURATION_BYTE2_INDEX     		   = 0x2;
	/**
	 * Output config payload: output id at offset 0 and selected input at offset 1.
	 */
	int OUTPUT_CONFIG_OUTPUTID_INDEX   		   = 0x0;
	int OUTPUT_CONFIG_INPUT_INDEX                      = 0x1;
	/**
	 * Probe configuration record: input at 0, probe id at 1, mode at 2, alarm level at 3, duration
	 * at 4, then a two-byte value at 5 and 6. A payload therefore needs at least seven bytes for
	 * the value's second byte to exist.
	 */
	int MPEG_PROBE_CONFIG_INPUT_INDEX                  = 0x0;
	int MPEG_PROBE_CONFIG_ID_INDEX                     = 0x1;
	int MPEG_PROBE_CONFIG_MODE_INDEX                   = 0x2;
	int MPEG_PROBE_CONFIG_ALARM_LEVEL_INDEX            = 0x3;
	int MPEG_PROBE_CONFIG_DURATION_INDEX               = 0x4;
	int MPEG_PROBE_CONFIG_VALUE_BYTE1_INDEX            = 0x5;
	int MPEG_PROBE_CONFIG_VALUE_BYTE2_INDEX            = 0x6;
	/**
	 * Per-input fields sit side by side in the MPEG status payload: global alarm at 0 and 1, TS
	 * packet size at 2 and 3, system type at 4 and 5, then total bit rate at 0x6 and 0xa, which
	 * leaves four bytes per input (0x6 to 0x9 and 0xa to 0xd). Program and preview output status
	 * follow at 0xe and 0xf and the probe limits byte at 0x10. The input 1 TSID at 0x11 gets two
	 * bytes before input 2's starts at 0x13.
	 */
	int MPEG_STATUS_GLOBAL_ALARM_INPUT1_INDEX        = 0x0;
	int MPEG_STATUS_GLOBAL_ALARM_INPUT2_INDEX        = 0x1;
	int MPEG_STATUS_INPUT1_TS_PACKET_SIZE_INDEX        = 0x2;
	int MPEG_STATUS_INPUT2_TS_PACKET_SIZE_INDEX        = 0x3;
	int MPEG_STATUS_INPUT1_SYSTEM_TYPE_INDEX        = 0x4;
	int MPEG_STATUS_INPUT2_SYSTEM_TYPE_INDEX        = 0x5;
	int MPEG_STATUS_INPUT1_TOTAL_BIT_RATE_INDEX        = 0x6;
	int MPEG_STATUS_INPUT2_TOTAL_BIT_RATE_INDEX        = 0xa;
	int MPEG_STATUS_PROG_OUTPUT_STATUS_INDEX           = 0xe;
	int MPEG_STATUS_PVW_OUTPUT_STATUS_INDEX            = 0xF;	
	int MPEG_STATUS_PROBE_LIMITS_ALARMS_INDEX          = 0x10;
	int MPEG_STATUS_TSID_INPUT1_INDEX             = 0x11;
	int MPEG_STATUS_TSID_INPUT2_INDEX             = 0x13;

	//PROBE CONFIG
	int MPEG_PROBE_TS_PRESENCE_IDX           = 0x00; 
	/**
	 * Soft slots for the 39 probes, 0x00 to 0x26. Each slot indexes MPEG_PROBE_TITLES, the
	 * MPEG_PROBE_CONFIG_* key tables and MPEG_PROBE_STATUS_PARAMID at the same position, e.g. slot
	 * 0x1A (26) gives "2.2 CRC_error", "dCRCErrorMode" and "mpegProbeCRCError". Slots 0x12 to 0x15
	 * are numbered in title order, while HARD_TO_SOFT_IDX puts continuity count (0x15) ahead of
	 * the three PAT checks.
	 */
	int MPEG_PROBE_TRANSPORT_ID_MISMATCH_IDX = 0x01; 
	int MPEG_PROBE_TOTAL_BIT_RATE_IDX        = 0x02; 
	int MPEG_PROBE_PAT_PRESENCE_IDX          = 0x03; 
	int MPEG_PROBE_SERVICE1_PRESENCE_IDX     = 0x04; 
	int MPEG_PROBE_SERVICE2_PRESENCE_IDX     = 0x05; 
	int MPEG_PROBE_SERVICE3_PRESENCE_IDX     = 0x06; 
	int MPEG_PROBE_SERVICE4_PRESENCE_IDX     = 0x07; 
	int MPEG_PROBE_SERVICE5_PRESENCE_IDX     = 0x08; 
	int MPEG_PROBE_SERVICE6_PRESENCE_IDX     = 0x09; 
	int MPEG_PROBE_SERVICE7_PRESENCE_IDX     = 0x0a; 
	int MPEG_PROBE_SERVICE8_PRESENCE_IDX     = 0x0b; 
	int MPEG_PROBE_SERVICE9_PRESENCE_IDX     = 0x0c; 
	int MPEG_PROBE_SERVICE10_PRESENCE_IDX     = 0x0d; 
	int MPEG_PROBE_SERVICE11_PRESENCE_IDX     = 0x0e; 
	int MPEG_PROBE_SERVICE12_PRESENCE_IDX     = 0x0f; 
	int MPEG_PROBE_TS_SYNC_PRESENCE_IDX      = 0x10;
	int MPEG_PROBE_SYNC_BYTE_PRESENCE_IDX    = 0x11;
	int MPEG_PROBE_PAT_1p3C_IDX              = 0x12;
	int MPEG_PROBE_PAT_1p3B_IDX              = 0x13;
	int MPEG_PROBE_PAT_1p3A_IDX              = 0x14;
	int MPEG_PROBE_CONTINUITY_COUNT_IDX      = 0x15;
	int MPEG_PROBE_PMT_1p5A_IDX              = 0x16;
	int MPEG_PROBE_PMT_1p5B_IDX              = 0x17;
	int MPEG_PROBE_PID_ERROR_IDX             = 0x18; 
	int MPEG_PROBE_TRANS_ERROR_IDX           = 0x19;
	int MPEG_PROBE_CRC_ERROR_IDX             = 0x1A;
	int MPEG_PROBE_PCR_REPT_ERROR_IDX        = 0x1B;
	int MPEG_PROBE_PCR_DISC_ERROR_IDX        = 0x1C;
	int MPEG_PROBE_PCR_ACCURACY_IDX          = 0x1D;
	int MPEG_PROBE_PTS_TIMEOUT_IDX           = 0x1E;
	int MPEG_PROBE_CAT_2p6A_IDX              = 0x1F;	
	int MPEG_PROBE_CAT_2p6B_IDX              = 0x20;
	int MPEG_PROBE_SI_TABLE_IDX              = 0x21;
	
	/**
	 * Five PID bit rate slots follow the 34 checks: four watched PIDs at 0x22 to 0x25 and the null
	 * PID at 0x26. Their value rows hold three keys each (PID, maximum, minimum), read with the
	 * MPEG_PROBE_CONFIG_PID_BITRATE_* column offsets.
	 */
	int MPEG_PROBE_PID_BITRATE_0_IDX         = 0x22;	
	int MPEG_PROBE_PID_BITRATE_1_IDX         = 0x23;
	int MPEG_PROBE_PID_BITRATE_2_IDX         = 0x24;
	int MPEG_PROBE_PID_BITRATE_3_IDX         = 0x25;
	int MPEG_PROBE_PID_BITRATE_4_IDX         = 0x26;
	

	/**
	 * Maps each PID bit rate soft slot to its current bit rate key, e.g. 0x24 (36) to
	 * "mpegCurrentBitRatePID3" and 0x26 to the null PID key. Any other slot gets null from get,
	 * and int arguments are autoboxed to the Integer keys. The double-brace initializer builds an
	 * anonymous HashMap subclass, and the unmodifiable wrapper makes put or remove through this
	 * field throw UnsupportedOperationException.
	 */
	Map<Integer,String> MAP_MPEG_CURRENT_BITRATE_PID = Collections.unmodifiableMap(new HashMap<Integer, String>() {{
	    put(MPEG_PROBE_PID_BITRATE_0_IDX , MPEG_CURRENT_BITRATE_PID1); 
	    put(MPEG_PROBE_PID_BITRATE_1_IDX , MPEG_CURRENT_BITRATE_PID2); 
	    put(MPEG_PROBE_PID_BITRATE_2_IDX , MPEG_CURRENT_BITRATE_PID3); 
	    put(MPEG_PROBE_PID_BITRATE_3_IDX , MPEG_CURRENT_BITRATE_PID4); 
	    put(MPEG_PROBE_PID_BITRATE_4_IDX , MPEG_CURRENT_BITRATE_NULL_PID);
	}});
	
	/**
	 * Maps position k of the bit rate group (0 to 4) to soft slot 0x22 + k, e.g. position 4 gives
	 * 0x26, the null PID slot.
	 */
	int[] PID_BITRATE_HARD_TO_SOFT_IDX = new int[] {MPEG_PROBE_PID_BITRATE_0_IDX,MPEG_PROBE_PID_BITRATE_1_IDX,MPEG_PROBE_PID_BITRATE_2_IDX,MPEG_PROBE_PID_BITRATE_3_IDX,MPEG_PROBE_PID_BITRATE_4_IDX};
	
	/**
	 * Maps a hard position to a soft slot. It is the identity except at positions 18 to 21:
	 * position 18 holds 0x15 (continuity count), and positions 19, 20 and 21 hold 0x12, 0x13 and
	 * 0x14 (the PAT checks). Example: position 18 leads to MPEG_PROBE_TITLES[21], "1.4
	 * Continuity_count_error", and position 19 leads to slot 18, "1.3c PAT_scrambling_error". The
	 * 39 entries name every slot exactly once.
	 */
	int[] HARD_TO_SOFT_IDX = new int[]{MPEG_PROBE_TS_PRESENCE_IDX,MPEG_PROBE_TRANSPORT_ID_MISMATCH_IDX,MPEG_PROBE_TOTAL_BIT_RATE_IDX,MPEG_PROBE_PAT_PRESENCE_IDX,MPEG_PROBE_SERVICE1_PRESENCE_IDX,MPEG_PROBE_SERVICE2_PRESENCE_IDX,MPEG_PROBE_SERVICE3_PRESENCE_IDX,MPEG_PROBE_SERVICE4_PRESENCE_IDX,MPEG_PROBE_SERVICE5_PRESENCE_IDX,MPEG_PROBE_SERVICE6_PRESENCE_IDX,MPEG_PROBE_SERVICE7_PRESENCE_IDX,MPEG_PROBE_SERVICE8_PRESENCE_IDX,MPEG_PROBE_SERVICE9_PRESENCE_IDX,MPEG_PROBE_SERVICE10_PRESENCE_IDX,MPEG_PROBE_SERVICE11_PRESENCE_IDX,MPEG_PROBE_SERVICE12_PRESENCE_IDX,MPEG_PROBE_TS_SYNC_PRESENCE_IDX,MPEG_PROBE_SYNC_BYTE_PRESENCE_IDX,MPEG_PROBE_CONTINUITY_COUNT_IDX,MPEG_PROBE_PAT_1p3C_IDX,MPEG_PROBE_PAT_1p3B_IDX,MPEG_PROBE_PAT_1p3A_IDX,MPEG_PROBE_PMT_1p5A_IDX,MPEG_PROBE_PMT_1p5B_IDX,MPEG_PROBE_PID_ERROR_IDX,MPEG_PROBE_TRANS_ERROR_IDX,MPEG_PROBE_CRC_ERROR_IDX,MPEG_PROBE_PCR_REPT_ERROR_IDX,MPEG_PROBE_PCR_DISC_ERROR_IDX,MPEG_PROBE_PCR_ACCURACY_IDX,MPEG_PROBE_PTS_TIMEOUT_IDX,MPEG_PROBE_CAT_2p6A_IDX,MPEG_PROBE_CAT_2p6B_IDX,MPEG_PROBE_SI_TABLE_IDX,MPEG_PROBE_PID_BITRATE_0_IDX,MPEG_PROBE_PID_BITRATE_1_IDX,MPEG_PROBE_PID_BITRATE_2_IDX,MPEG_PROBE_PID_BITRATE_3_IDX,MPEG_PROBE_PID_BITRATE_4_IDX};
	
	int[] SOFT_TO_HARD_IDX = new int[0];
	
	/**
	 * Column offsets into row 2 (total bit rate) of MPEG_PROBE_CONFIG_VALUE and its info twin: 0
	 * is the maximum key and 1 the minimum, e.g. MPEG_PROBE_CONFIG_VALUE[2][1] is
	 * "dTotalBitRateValueMin".
	 */
	int MPEG_PROBE_CONFIG_TOTAL_BIT_RATE_MAX_IDX = 0x0;
	int MPEG_PROBE_CONFIG_TOTAL_BIT_RATE_MIN_IDX = 0x1;

	/**
	 * Column offsets into rows 34 to 38 of the value tables: 0 is the PID, 1 the maximum and 2 the
	 * minimum, e.g. MPEG_PROBE_CONFIG_VALUE[36][MPEG_PROBE_CONFIG_PID_BITRATE_MAX_IDX] is
	 * "dPIDBitrate3ValueMax". Every other row has a single column, so only offset 0 is valid
	 * there.
	 */
	int MPEG_PROBE_CONFIG_PID_BITRATE_PID_IDX = 0x0;
	int MPEG_PROBE_CONFIG_PID_BITRATE_MAX_IDX = 0x1;
	int MPEG_PROBE_CONFIG_PID_BITRATE_MIN_IDX = 0x2; 

	/**
	 * Holds the same 39 slots in the same order as HARD_TO_SOFT_IDX, including continuity count
	 * ahead of the PAT checks at positions 18 to 21. The two arrays have to be edited together or
	 * their orders drift apart.
	 */
	int[] MPEG_PROBE_CONFIG_IDX = {MPEG_PROBE_TS_PRESENCE_IDX,MPEG_PROBE_TRANSPORT_ID_MISMATCH_IDX,MPEG_PROBE_TOTAL_BIT_RATE_IDX,MPEG_PROBE_PAT_PRESENCE_IDX,MPEG_PROBE_SERVICE1_PRESENCE_IDX,MPEG_PROBE_SERVICE2_PRESENCE_IDX,MPEG_PROBE_SERVICE3_PRESENCE_IDX,MPEG_PROBE_SERVICE4_PRESENCE_IDX,MPEG_PROBE_SERVICE5_PRESENCE_IDX,MPEG_PROBE_SERVICE6_PRESENCE_IDX,MPEG_PROBE_SERVICE7_PRESENCE_IDX,MPEG_PROBE_SERVICE8_PRESENCE_IDX,MPEG_PROBE_SERVICE9_PRESENCE_IDX,MPEG_PROBE_SERVICE10_PRESENCE_IDX,MPEG_PROBE_SERVICE11_PRESENCE_IDX,MPEG_PROBE_SERVICE12_PRESENCE_IDX,MPEG_PROBE_TS_SYNC_PRESENCE_IDX,MPEG_PROBE_SYNC_BYTE_PRESENCE_IDX,MPEG_PROBE_CONTINUITY_COUNT_IDX,MPEG_PROBE_PAT_1p3C_IDX,MPEG_PROBE_PAT_1p3B_IDX,MPEG_PROBE_PAT_1p3A_IDX,MPEG_PROBE_PMT_1p5A_IDX,MPEG_PROBE_PMT_1p5B_IDX,MPEG_PROBE_PID_ERROR_IDX,MPEG_PROBE_TRANS_ERROR_IDX,MPEG_PROBE_CRC_ERROR_IDX,MPEG_PROBE_PCR_REPT_ERROR_IDX,MPEG_PROBE_PCR_DISC_ERROR_IDX,MPEG_PROBE_PCR_ACCURACY_IDX,MPEG_PROBE_PTS_TIMEOUT_IDX,MPEG_PROBE_CAT_2p6A_IDX,MPEG_PROBE_CAT_2p6B_IDX,MPEG_PROBE_SI_TABLE_IDX,MPEG_PROBE_PID_BITRATE_0_IDX,MPEG_PROBE_PID_BITRATE_1_IDX,MPEG_PROBE_PID_BITRATE_2_IDX,MPEG_PROBE_PID_BITRATE_3_IDX,MPEG_PROBE_PID_BITRATE_4_IDX};
	
	
	
	/**
	 * Display title for each soft slot, 39 entries, with the trailing comments numbering the
	 * slots. Titles 16 to 32 carry the TR 101 290 check numbers (1.1 to 2.6b). Titles 0 to 33 are
	 * reused with an "Input 1 " or "Input 2 " prefix to build the GPI and overall alarm names.
	 */
	String MPEG_PROBE_TITLES[] = {"TS Signal Presence", 		/*0*/
			 "TS_ID Mismatch", 					                    /*1*/
			 "Total TS Bit Rate",              	 /*2 ---------------> BitRateMode, BitRateMax, BitRateMin */
			 "PAT Presence",									/*3*/
			 "Service 1 Presence", 				/*4*/
			 "Service 2 Presence", 				/*5*/
			 "Service 3 Presence", 				/*6*/
			 "Service 4 Presence", 				/*7*/
			 "Service 5 Presence", 				/*8*/
			 "Service 6 Presence", 				/*9*/
			 "Service 7 Presence", 				/*10*/
			 "Service 8 Presence", 				/*11*/
			 "Service 9 Presence", 				/*12*/
			 "Service 10 Presence", 			/*13*/
			 "Service 11 Presence", 			/*14*/
			 "Service 12 Presence", 			/*15*/
			 "1.1 TS_sync_loss", 				/*16*/
			 "1.2 Sync_byte_error",				/*17*/
			 "1.3c PAT_scrambling_error", 		/*18*/
			 "1.3b PAT_tableId_error",			/*19*/
			 "1.3a PAT_error_2", 				/*20*/
			 "1.4 Continuity_count_error", 		/*21*/
			 "1.5a PMT_error_2",				/*22*/
			 "1.5b PMT_scrambling_error",		/*23*/
			 "1.6 PID_error", 			        /*24*/
			 "2.1 Transport_error", 			/*25*/
			 "2.2 CRC_error", 					/*26*/
			 "2.3a PCR_Repetition_error", 		/*27*/
			 "2.3b PCR_discontinuity_indicator",/*28*/
			 "2.4 PCR_accuracy_error", 			/*29*/
			 "2.5 PTS_Error", 			        /*30*/
			 "2.6a CAT_missing",				/*31*/
			 "2.6b CAT_error",                  /*32*/
			 "SI Tables Presence",              /*33*/
			 "PID 1 Bit Rate",
			 "PID 2 Bit Rate",
			 "PID 3 Bit Rate",
			 "PID 4 Bit Rate",
			 "NULL PID Rate" /*38*/
	};
	
	//SCO1421 - PROBE CONFIG
	String MPEG_PROBE_CONFIG_E[] = {"dTsPresenceMode", 
					"dTransportIDMismatchMode",
					"dTotalBitRateMode",
					"dPatPresenceMode", 
					"dService1PresenceMode", 
					"dService2PresenceMode", 
					"dService3PresenceMode",
					"dService4PresenceMode",
					"dService5PresenceMode",
					"dService6PresenceMode",
					"dService7PresenceMode",
					"dService8PresenceMode",
					"dService9PresenceMode",
					"dService10PresenceMode",						
					"dService11PresenceMode",
					"dService12PresenceMode",					
					"dTsSyncPresenceMode",
					"dSyncBytePresenceMode",
					"dPAT1p3CMode",
					"dPAT1p3BMode",
					"dPAT1p3AMode",
					"dContinuityCountMode",
					"dPAT1p5AMode",
					"dPAT1p5BMode",
					"dPIDErrorMode",
					"dTransportErrorMode",
					"dCRCErrorMode",
					"dPCRRepetitionErrorMode",
					"dPCRDiscontinuityErrorMode",
					"dPCRAccuracyMode",
					"dPTSTimeoutMode",
					"dCAT2p6AMode",
					"dCAT2p6BMode",
					"dCSiTablesMode",
					"dPIDBitrate1Mode",
					"dPIDBitrate2Mode",
					"dPIDBitrate3Mode",
					"dPIDBitrate4Mode",
					"dPIDBitrateNullMode"};
	
	//SCO1421 - PROBE CONFIG - INFO/VALUE
	String MPEG_PROBE_CONFIG_E_INFO[] = {"dTsPresenceMode_INFO", 
					"dTransportIDMismatchMode_INFO",
					"dTotalBitRateMode_INFO",
					"dPatPresenceMode_INFO", 
					"dService1PresenceMode_INFO", 
					"dService2PresenceMode_INFO", 
					"dService3PresenceMode_INFO",
					"dService4PresenceMode_INFO",
					"dService5PresenceMode_INFO",
					"dService6PresenceMode_INFO",
					"dService7PresenceMode_INFO",
					"dService8PresenceMode_INFO",
					"dService9PresenceMode_INFO",
					"dService10PresenceMode_INFO",						
					"dService11PresenceMode_INFO",
					"dService12PresenceMode_INFO",					
					"dTsSyncPresenceMode_INFO",
					"dSyncBytePresenceMode_INFO",
					"dPAT1p3CMode_INFO",
					"dPAT1p3BMode_INFO",
					"dPAT1p3AMode_INFO",
					"dContinuityCountMode_INFO",
					"dPAT1p5AMode_INFO",
					"dPAT1p5BMode_INFO",
					"dPIDErrorMode_INFO",
					"dTransportErrorMode_INFO",
					"dCRCErrorMode_INFO",
					"dPCRRepetitionErrorMode_INFO",
					"dPCRDiscontinuityErrorMode_INFO",
					"dPCRAccuracyMode_INFO",
					"dPTSTimeoutMode_INFO",
					"dCAT2p6AMode_INFO",
					"dCAT2p6BMode_INFO",
					"dCSiTablesMode_INFO",
					"dPIDBitrate1Mode_INFO",
					"dPIDBitrate2Mode_INFO",
					"dPIDBitrate3Mode_INFO",
					"dPIDBitrate4Mode_INFO",
					"dPIDBitrateNullMode_INFO"};
	
	//SCO1421 - PROBE CONFIG - ALARM LEVEL
	String MPEG_PROBE_CONFIG_LEVEL[] = {"dTsPresenceAlarmLevel", 
					"dTransportIDMismatchAlarmLevel",
					"dTotalBitRateAlarmLevel",
					"dPatPresenceAlarmLevel", 
					"dService1PresenceAlarmLevel", 
					"dService2PresenceAlarmLevel", 
					"dService3PresenceAlarmLevel",
					"dService4PresenceAlarmLevel",
					"dService5PresenceAlarmLevel",
					"dService6PresenceAlarmLevel",
					"dService7PresenceAlarmLevel",
					"dService8PresenceAlarmLevel",
					"dService9PresenceAlarmLevel",
					"dService10PresenceAlarmLevel",						
					"dService11PresenceAlarmLevel",
					"dService12PresenceAlarmLevel",					
					"dTsSyncPresenceAlarmLevel",
					"dSyncBytePresenceAlarmLevel",
					"dPAT1p3CAlarmLevel",
					"dPAT1p3BAlarmLevel",
					"dPAT1p3AAlarmLevel",
					"dContinuityCountAlarmLevel",
					"dPAT1p5AAlarmLevel",
					"dPAT1p5BAlarmLevel",
					"dPIDErrorAlarmLevel",
					"dTransportErrorAlarmLevel",
					"dCRCErrorAlarmLevel",
					"dPCRRepetitionErrorAlarmLevel",
					"dPCRDiscontinuityErrorAlarmLevel",
					"dPCRAccuracyAlarmLevel",
					"dPTSTimeoutAlarmLevel",
					"dCAT2p6AAlarmLevel",
					"dCAT2p6BAlarmLevel",
					"dCSiTablesAlarmLevel",
					"dPIDBitrate1AlarmLevel",
					"dPIDBitrate2AlarmLevel",
					"dPIDBitrate3AlarmLevel",
					"dPIDBitrate4AlarmLevel",
					"dPIDBitrateNullAlarmLevel"};
	
	/**
	 * Each probe attribute has one key table indexed by soft slot, 39 entries long: the mode keys
	 * (MPEG_PROBE_CONFIG_E), the alarm level keys and, further on, the duration and value keys,
	 * each with an _INFO twin at the same positions. Reading all of them with one slot gives every
	 * key of one probe, e.g. slot 3 gives "dPatPresenceMode", "dPatPresenceAlarmLevel",
	 * "dPatPresenceDuration" and "dPatPresenceValue".
	 */
	String MPEG_PROBE_CONFIG_LEVEL_INFO[] = {"dTsPresenceAlarmLevel_INFO", 
					"dTransportIDMismatchAlarmLevel_INFO",
					"dTotalBitRateAlarmLevel_INFO",
					"dPatPresenceAlarmLevel_INFO", 
					"dService1PresenceAlarmLevel_INFO", 
					"dService2PresenceAlarmLevel_INFO", 
					"dService3PresenceAlarmLevel_INFO",
					"dService4PresenceAlarmLevel_INFO",
					"dService5PresenceAlarmLevel_INFO",
					"dService6PresenceAlarmLevel_INFO",
					"dService7PresenceAlarmLevel_INFO",
					"dService8PresenceAlarmLevel_INFO",
					"dService9PresenceAlarmLevel_INFO",
					"dService10PresenceAlarmLevel_INFO",						
					"dService11PresenceAlarmLevel_INFO",
					"dService12PresenceAlarmLevel_INFO",					
					"dTsSyncPresenceAlarmLevel_INFO",
					"dSyncBytePresenceAlarmLevel_INFO",
					"dPAT1p3CAlarmLevel_INFO",
					"dPAT1p3BAlarmLevel_INFO",
					"dPAT1p3AAlarmLevel_INFO",
					"dContinuityCountAlarmLevel_INFO",
					"dPAT1p5AAlarmLevel_INFO",
					"dPAT1p5BAlarmLevel_INFO",
					"dPIDErrorAlarmLevel_INFO",
					"dTransportErrorAlarmLevel_INFO",
					"dCRCErrorAlarmLevel_INFO",
					"dPCRRepetitionErrorAlarmLevel_INFO",
					"dPCRDiscontinuityErrorAlarmLevel_INFO",
					"dPCRAccuracyAlarmLevel_INFO",
					"dPTSTimeoutAlarmLevel_INFO",
					"dCAT2p6AAlarmLevel_INFO",
					"dCAT2p6BAlarmLevel_INFO",
					"dCSiTablesValueAlarmLevel_INFO",
					"dPIDBitrate1AlarmLevel_INFO",
					"dPIDBitrate2AlarmLevel_INFO",
					"dPIDBitrate3AlarmLevel_INFO",
					"dPIDBitrate4AlarmLevel_INFO",
					"dPIDBitrateNullAlarmLevel_INFO"};
	
	/**
	 * Slot 1, transport ID mismatch, has no duration key: both this array and its info twin hold
	 * null there. Code that reads a duration key by slot has to handle null, while every other
	 * slot holds a string.
	 */
	String MPEG_PROBE_CONFIG_DURATION[] = {"dTsPresenceDuration", 
					null,
					"dTotalBitRateDuration",
					"dPatPresenceDuration", 
					"dService1PresenceDuration", 
					"dService2PresenceDuration", 
					"dService3PresenceDuration",
					"dService4PresenceDuration",
					"dService5PresenceDuration",
					"dService6PresenceDuration",
					"dService7PresenceDuration",
					"dService8PresenceDuration",
					"dService9PresenceDuration",
					"dService10PresenceDuration",						
					"dService11PresenceDuration",
					"dService12PresenceDuration",					
					"dTsSyncPresenceDuration",
					"dSyncBytePresenceDuration",
					"dPAT1p3CDuration",
					"dPAT1p3BDuration",
					"dPAT1p3ADuration",
					"dContinuityCountDuration",
					"dPAT1p5ADuration",
					"dPAT1p5BDuration",
					"dPIDErrorDuration",
					"dTransportErrorDuration",
					"dCRCErrorDuration",
					"dPCRRepetitionErrorDuration",
					"dPCRDiscontinuityErrorDuration",
					"dPCRAccuracyDuration",
					"dPTSTimeoutDuration",
					"dCAT2p6ADuration",
					"dCAT2p6BDuration",
					"dCSiTablesDuration",
					"dPIDBitrate1Duration",
					"dPIDBitrate2Duration",
					"dPIDBitrate3Duration",
					"dPIDBitrate4Duration",
					"dPIDBitrateNullDuration"};
	
	String MPEG_PROBE_CONFIG_DURATION_INFO[] = {"dTsPresenceDuration_INFO", 
					null,
					"dTotalBitRateDuration_INFO",
					"dPatPresenceDuration_INFO", 
					"dService1PresenceDuration_INFO", 
					"dService2PresenceDuration_INFO", 
					"dService3PresenceDuration_INFO",
					"dService4PresenceDuration_INFO",
					"dService5PresenceDuration_INFO",
					"dService6PresenceDuration_INFO",
					"dService7PresenceDuration_INFO",
					"dService8PresenceDuration_INFO",
					"dService9PresenceDuration_INFO",
					"dService10PresenceDuration_INFO",						
					"dService11PresenceDuration_INFO",
					"dService12PresenceDuration_INFO",					
					"dTsSyncPresenceDuration_INFO",
					"dSyncBytePresenceDuration_INFO",
					"dPAT1p3CDuration_INFO",
					"dPAT1p3BDuration_INFO",
					"dPAT1p3ADuration_INFO",
					"dContinuityCountDuration_INFO",
					"dPAT1p5ADuration_INFO",
					"dPAT1p5BDuration_INFO",
					"dPIDErrorDuration_INFO",
					"dTransportErrorDuration_INFO",
					"dCRCErrorDuration_INFO",
					"dPCRRepetitionErrorDuration_INFO",
					"dPCRDiscontinuityErrorDuration_INFO",
					"dPCRAccuracyDuration_INFO",
					"dPTSTimeoutDuration_INFO",
					"dCAT2p6ADuration_INFO",
					"dCAT2p6BDuration_INFO",
					"dCSiTablesDuration_INFO",
					"dPIDBitrate1Duration_INFO",
					"dPIDBitrate2Duration_INFO",
					"dPIDBitrate3Duration_INFO",
					"dPIDBitrate4Duration_INFO",
					"dPIDBitrateNullDuration_INFO"};
	
	/**
	 * Two-dimensional: the row is the soft slot and the column picks one of that probe's value
	 * keys. Most rows hold one key, row 2 holds maximum and minimum, and rows 34 to 38 hold PID,
	 * maximum and minimum. A loop over columns must therefore use each row's own length.
	 */
	String MPEG_PROBE_CONFIG_VALUE[][] = {{"dTsPresenceValue"}, 
					{"dTransportIDMismatchValue"},
					{"dTotalBitRateValueMax","dTotalBitRateValueMin"},
					{"dPatPresenceValue"}, 
					{"dService1PresenceValue"}, 
					{"dService2PresenceValue"}, 
					{"dService3PresenceValue"},
					{"dService4PresenceValue"},
					{"dService5PresenceValue"},
					{"dService6PresenceValue"},
					{"dService7PresenceValue"},
					{"dService8PresenceValue"},
					{"dService9PresenceValue"},
					{"dService10PresenceValue"},						
					{"dService11PresenceValue"},
					{"dService12PresenceValue"},					
					{"dTsSyncPresenceValue"},
					{"dSyncBytePresenceValue"},
					{"dPAT1p3CValue"},
					{"dPAT1p3BValue"},
					{"dPAT1p3AValue"},
					{"dContinuityCountValue"},
					{"dPAT1p5AValue"},
					{"dPAT1p5BValue"},
					{"dPIDErrorValue"},
					{"dTransportErrorValue"},
					{"dCRCErrorValue"},
					{"dPCRRepetitionErrorValue"},
					{"dPCRDiscontinuityErrorValue"},
					{"dPCRAccuracyValue"},
					{"dPTSTimeoutValue"},
					{"dCAT2p6AValue"},
					{"dCAT2p6BValue"},
					{"dCSiTablesValue"},
					{"dPIDBitrate1ValuePid","dPIDBitrate1ValueMax","dPIDBitrate1ValueMin"},
					{"dPIDBitrate2ValuePid","dPIDBitrate2ValueMax","dPIDBitrate2ValueMin"},
					{"dPIDBitrate3ValuePid","dPIDBitrate3ValueMax","dPIDBitrate3ValueMin"},
					{"dPIDBitrate4ValuePid","dPIDBitrate4ValueMax","dPIDBitrate4ValueMin"},
					{"dPIDBitrateNullValuePid","dPIDBitrateNullValueMax","dPIDBitrateNullValueMin"}};
	
	/**
	 * Mirrors MPEG_PROBE_CONFIG_VALUE cell for cell with "_INFO" added, so the same row and column
	 * give the matching info key, e.g. [2][0] gives "dTotalBitRateValueMax_INFO".
	 */
	String MPEG_PROBE_CONFIG_VALUE_INFO[][] = {{"dTsPresenceValue_INFO"}, 
					{"dTransportIDMismatchValue_INFO"},
					{"dTotalBitRateValueMax_INFO","dTotalBitRateValueMin_INFO"},
					{"dPatPresenceValue_INFO"}, 
					{"dService1PresenceValue_INFO"}, 
					{"dService2PresenceValue_INFO"}, 
					{"dService3PresenceValue_INFO"},
					{"dService4PresenceValue_INFO"},
					{"dService5PresenceValue_INFO"},
					{"dService6PresenceValue_INFO"},
					{"dService7PresenceValue_INFO"},
					{"dService8PresenceValue_INFO"},
					{"dService9PresenceValue_INFO"},
					{"dService10PresenceValue_INFO"},						
					{"dService11PresenceValue_INFO"},
					{"dService12PresenceValue_INFO"},					
					{"dTsSyncPresenceValue_INFO"},
					{"dSyncBytePresenceValue_INFO"},
					{"dPAT1p3CValue_INFO"},
					{"dPAT1p3BValue_INFO"},
					{"dPAT1p3AValue_INFO"},
					{"dContinuityCountValue_INFO"},
					{"dPAT1p5AValue_INFO"},
					{"dPAT1p5BValue_INFO"},
					{"dPIDErrorValue_INFO"},
					{"dTransportErrorValue_INFO"},
					{"dCRCErrorValue_INFO"},
					{"dPCRRepetitionErrorValue_INFO"},
					{"dPCRDiscontinuityErrorValue_INFO"},
					{"dPCRAccuracyValue_INFO"},
					{"dPTSTimeoutValue_INFO"},
					{"dCAT2p6AValue_INFO"},
					{"dCAT2p6BValue_INFO"},
					{"dCSiTablesValue_INFO"},
					{"dPIDBitrate1ValuePid_INFO","dPIDBitrate1ValueMax_INFO","dPIDBitrate1ValueMin_INFO"},
					{"dPIDBitrate2ValuePid_INFO","dPIDBitrate2ValueMax_INFO","dPIDBitrate2ValueMin_INFO"},
					{"dPIDBitrate3ValuePid_INFO","dPIDBitrate3ValueMax_INFO","dPIDBitrate3ValueMin_INFO"},
					{"dPIDBitrate4ValuePid_INFO","dPIDBitrate4ValueMax_INFO","dPIDBitrate4ValueMin_INFO"},
					{"dPIDBitrateNullValuePid_INFO","dPIDBitrateNullValueMax_INFO","dPIDBitrateNullValueMin_INFO"}};
	
	//SCO1421 - PROBE Status - ALARM CONFIG
	String[] MPEG_PROBE_STATUS_PARAMID = {"mpegProbeStatusTsPresence", 
									"mpegProbeStatusTransportIdMismatch", 
									"mpegProbeStatusTotalBitRate", 
									"mpegProbeStatusPATPresence",
									"mpegProbeStatusService1Presence", 
									"mpegProbeStatusService2Presence",
									"mpegProbeStatusService3Presence",
									"mpegProbeStatusService4Presence",
									"mpegProbeStatusService5Presence",
									"mpegProbeStatusService6Presence",
									"mpegProbeStatusService7Presence",
									"mpegProbeStatusService8Presence",
									"mpegProbeStatusService9Presence",
									"mpegProbeStatusService10Presence",
									"mpegProbeStatusService11Presence",
									"mpegProbeStatusService12Presence",
									"mpegProbeStatusTsSyncPresence",
									"mpegProbeSyncBytePresence",
									"mpegProbePAT1p3C",
									"mpegProbePAT1p3B",
									"mpegProbePAT1p3A",
									"mpegProbeContinuityCount",
									"mpegProbePAT1p5A",
									"mpegProbePAT1p5B",
									"mpegProbePIDError",
									"mpegProbeTransportError",
									"mpegProbeCRCError",
									"mpegProbePCRRepetitionError",
									"mpegProbePCRDiscontinuityError",
									"mpegProbePCRAccuracy",
									"mpegProbePTSTimeout",
									"mpegProbeCAT2p6A",
									"mpegProbeCAT2p6B",
									"mpegProbeSiTable" ,
									"mpegProbeStatusBitRatePID1",  	    
									"mpegProbeStatusBitRatePID2",  	 	
								    "mpegProbeStatusBitRatePID3",  	 	
								    "mpegProbeStatusBitRatePID4",  	 	
								    "mpegProbeStatusBitRateNullPID" 	 			
									};

	//SCO1421 - PROBE Status - ALARM CONFIG - INFO
	String[] MPEG_PROBE_STATUS_PARAMID_INFO = {"mpegProbeStatusTsPresence_INFO", 
						"mpegProbeStatusTransportIdMismatch_INFO", 
						"mpegProbeStatusTotalBitRate_INFO", 
						"mpegProbeStatusPATPresence_INFO",
						"mpegProbeStatusService1Presence_INFO", 
						"mpegProbeStatusService2Presence_INFO",
						"mpegProbeStatusService3Presence_INFO",
						"mpegProbeStatusService4Presence_INFO",
						"mpegProbeStatusService5Presence_INFO",
						"mpegProbeStatusService6Presence_INFO",
						"mpegProbeStatusService7Presence_INFO",
						"mpegProbeStatusService8Presence_INFO",
						"mpegProbeStatusService9Presence_INFO",
						"mpegProbeStatusService10Presence_INFO",
						"mpegProbeStatusService11Presence_INFO",
						"mpegProbeStatusService12Presence_INFO",
						"mpegProbeStatusTsSyncPresence_INFO",
						"mpegProbeSyncBytePresence_INFO",
						"mpegProbePAT1p3C_INFO",
						"mpegProbePAT1p3B_INFO",
						"mpegProbePAT1p3A_INFO",
						"mpegProbeContinuityCount_INFO",
						"mpegProbePAT1p5A_INFO",
						"mpegProbePAT1p5B_INFO",
						"mpegProbePIDError_INFO",
						"mpegProbeTransportError_INFO",
						"mpegProbeCRCError_INFO",
						"mpegProbePCRRepetitionError_INFO",
						"mpegProbePCRDiscontinuityError_INFO",
						"mpegProbePCRAccuracy_INFO",
						"mpegProbePTSTimeout_INFO",
						"mpegProbeCAT2p6A_INFO",
						"mpegProbeCAT2p6B_INFO",
						"mpegProbeSiTable_INFO"};
	
	//SCO1421 - ALARM - NMS - GETALARM
	String[] ALARM_CONFIG_GPI_PARAMID = {
			INPUT_PREFIX[0]+"mpegProbeStatusTsPresence",
			INPUT_PREFIX[1]+"mpegProbeStatusTsPresence",
			INPUT_PREFIX[0]+"mpegProbeStatusTransportIdMismatch",
			INPUT_PREFIX[1]+"mpegProbeStatusTransportIdMismatch",
			INPUT_PREFIX[0]+"mpegProbeStatusTotalBitRate",
			INPUT_PREFIX[1]+"mpegProbeStatusTotalBitRate",
			"manualSwitchConfigInputSelected",
			"vBckBypassStatus",    
		    "mpegStatusBackup",  	
		    INPUT_PREFIX[0]+"mpegStatusGlobalLevel1Alarm",  
		    INPUT_PREFIX[0]+"mpegStatusGlobalLevel2Alarm",  
		    INPUT_PREFIX[1]+"mpegStatusGlobalLevel1Alarm",  
		    INPUT_PREFIX[1]+"mpegStatusGlobalLevel2Alarm",
		    ALARMKEY_LIMITATION_ALARM //PROBE LIMIT
	};
	
	/**
	 * Display prefix for each input, parallel to INPUT_PREFIX. It must stay declared before the
	 * name arrays that read it: interface fields are set in textual order, and indexing an array
	 * that is not yet set would throw NullPointerException while the interface initializes.
	 * MPEG_PROBE_STATUS_PARAMID, declared earlier, has one key per soft slot (39). Its info twin
	 * ends after slot 33 with 34 entries.
	 */
	String INPUT_NAME_ALARM_PREFIX[] = {"Input 1 ","Input 2 "};
	
	//SCO1421 - ALARM - NMS - GETALARM NAME
	String[] ALARM_CONFIG_GPI_NAME = {INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[0],
								INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[0],
								INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[1],
								INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[1],
								INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[2],
								INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[2],
								"Manual Switch Mode",
								"Bypass Mode",
								"Backup Input Used",
								INPUT_NAME_ALARM_PREFIX[0]+"Global Level 1",
								INPUT_NAME_ALARM_PREFIX[0]+"Global Level 2",
								INPUT_NAME_ALARM_PREFIX[1]+"Global Level 1",
								INPUT_NAME_ALARM_PREFIX[1]+"Global Level 2",
								"Probing Limits"};
	
	
	
	//SCO1421 - ALARM - NMS - OVERALL - GETALARM
	String[] ALARM_CONFIG_OVERALL_PARAMID = {
					INPUT_PREFIX[0]+"mpegProbeStatusPATPresence",INPUT_PREFIX[1]+"mpegProbeStatusPATPresence",  
					INPUT_PREFIX[0]+"mpegProbeStatusService1Presence",INPUT_PREFIX[1]+"mpegProbeStatusService1Presence",  	
					INPUT_PREFIX[0]+"mpegProbeStatusService2Presence",INPUT_PREFIX[1]+"mpegProbeStatusService2Presence",  
					INPUT_PREFIX[0]+"mpegProbeStatusService3Presence",INPUT_PREFIX[1]+"mpegProbeStatusService3Presence",  
					INPUT_PREFIX[0]+"mpegProbeStatusService4Presence",INPUT_PREFIX[1]+"mpegProbeStatusService4Presence",  
					INPUT_PREFIX[0]+"mpegProbeStatusService5Presence",INPUT_PREFIX[1]+"mpegProbeStatusService5Presence",  
					INPUT_PREFIX[0]+"mpegProbeStatusService6Presence", INPUT_PREFIX[1]+"mpegProbeStatusService6Presence",  
					INPUT_PREFIX[0]+"mpegProbeStatusService7Presence", INPUT_PREFIX[1]+"mpegProbeStatusService7Presence",  
					INPUT_PREFIX[0]+"mpegProbeStatusService8Presence", INPUT_PREFIX[1]+"mpegProbeStatusService8Presence",  
					INPUT_PREFIX[0]+"mpegProbeStatusService9Presence", INPUT_PREFIX[1]+"mpegProbeStatusService9Presence",  
					INPUT_PREFIX[0]+"mpegProbeStatusService10Presence", INPUT_PREFIX[1]+"mpegProbeStatusService10Presence",
					INPUT_PREFIX[0]+"mpegProbeStatusService11Presence", INPUT_PREFIX[1]+"mpegProbeStatusService11Presence",
					INPUT_PREFIX[0]+"mpegProbeStatusService12Presence", INPUT_PREFIX[1]+"mpegProbeStatusService12Presence",		 	 
					INPUT_PREFIX[0]+"mpegProbeStatusTsSyncPresence", INPUT_PREFIX[1]+"mpegProbeStatusTsSyncPresence",
					INPUT_PREFIX[0]+"mpegProbeSyncBytePresence", INPUT_PREFIX[1]+"mpegProbeSyncBytePresence",
					INPUT_PREFIX[0]+"mpegProbePAT1p3C", INPUT_PREFIX[1]+"mpegProbePAT1p3C",
					INPUT_PREFIX[0]+"mpegProbePAT1p3B", INPUT_PREFIX[1]+"mpegProbePAT1p3B",
					INPUT_PREFIX[0]+"mpegProbePAT1p3A", INPUT_PREFIX[1]+"mpegProbePAT1p3A",
					INPUT_PREFIX[0]+"mpegProbeContinuityCount", INPUT_PREFIX[1]+"mpegProbeContinuityCount",
					INPUT_PREFIX[0]+"mpegProbePAT1p5A", INPUT_PREFIX[1]+"mpegProbePAT1p5A",
					INPUT_PREFIX[0]+"mpegProbePAT1p5B",INPUT_PREFIX[1]+"mpegProbePAT1p5B",
					INPUT_PREFIX[0]+"mpegProbePIDError",INPUT_PREFIX[1]+"mpegProbePIDError",
					INPUT_PREFIX[0]+"mpegProbeTransportError", INPUT_PREFIX[1]+"mpegProbeTransportError",	
					INPUT_PREFIX[0]+"mpegProbeCRCError", INPUT_PREFIX[1]+"mpegProbeCRCError",
					INPUT_PREFIX[0]+"mpegProbePCRRepetitionError", INPUT_PREFIX[1]+"mpegProbePCRRepetitionError",	
					INPUT_PREFIX[0]+"mpegProbePCRDiscontinuityError", INPUT_PREFIX[1]+"mpegProbePCRDiscontinuityError",		
					INPUT_PREFIX[0]+"mpegProbePCRAccuracy", INPUT_PREFIX[1]+"mpegProbePCRAccuracy", 
					INPUT_PREFIX[0]+"mpegProbePTSTimeout", INPUT_PREFIX[1]+"mpegProbePTSTimeout", 
					INPUT_PREFIX[0]+"mpegProbeCAT2p6A", INPUT_PREFIX[1]+"mpegProbeCAT2p6A",
					INPUT_PREFIX[0]+"mpegProbeCAT2p6B", INPUT_PREFIX[1]+"mpegProbeCAT2p6B",	
					INPUT_PREFIX[0]+"mpegProbeSiTable" ,INPUT_PREFIX[1]+"mpegProbeSiTable" };	

	//SCO1421 - ALARMS - NMS - OVERALL - GETALARM NAMES
	String[] ALARM_CONFIG_OVERALL_NAME = {INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[3],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[3], 
							INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[4],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[4],
							INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[5],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[5],	
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[6],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[6],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[7],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[7],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[8],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[8],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[9],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[9],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[10],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[10],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[11],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[11],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[12],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[12],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[13],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[13],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[14],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[14],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[15],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[15],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[16],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[16],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[17],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[17],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[18],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[18],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[19],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[19],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[20],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[20],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[21],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[21],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[22],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[22],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[23],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[23],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[24],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[24],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[25],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[25],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[26],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[26],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[27],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[27],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[28],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[28],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[29],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[29],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[30],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[30],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[31],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[31],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[32],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[32],
						 	INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_TITLES[33],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_TITLES[33]};
	
	/**
	 * Has the same value, 14, as ALARM_CONFIG_GPI_NUMBER, which is one past the last GPI alarm
	 * position (0 to 13). In GPI_TITLES, "GPI Power Box" is the fifth entry, at index 4.
	 */
	int ALARM_GPI_POWER_BOX_IDX = 14;
	/**
	 * Matches the 14 entries of ALARM_CONFIG_GPI_PARAMID and ALARM_CONFIG_GPI_NAME, which are
	 * parallel. Position 0 is "input1-mpegProbeStatusTsPresence", named "Input 1 TS Signal
	 * Presence". Positions 0 to 5 pair up slots 0 to 2 for both inputs, 6 to 8 are the switch,
	 * bypass and backup keys, 9 to 12 are the global levels, and 13 is the limitation alarm.
	 */
	int ALARM_CONFIG_GPI_NUMBER = 14;
	/**
	 * The overall alarm arrays list probes 3 to 33 (PAT presence through SI tables) once per
	 * input, input 1 first, so 31 probes times 2 inputs gives 62 entries. Position p covers slot 3
	 * + p / 2 on input p % 2 + 1, e.g. p = 36 is slot 21 on input 1:
	 * "input1-mpegProbeContinuityCount", named "Input 1 1.4 Continuity_count_error".
	 */
	int ALARM_CONFIG_OVERALL_NUMBER = 62;
	/**
	 * Five bit rate probes times two inputs, matching the length of
	 * ALARM_CONFIG_PID_BITRATE_PARAMID and of its name array.
	 */
	int ALARM_CONFIG_PID_BITRATE_NUMBER = 10;
	
	/**
	 * Equals the length of INPUT_PREFIX and of INPUT_NAME_ALARM_PREFIX, and the row count of
	 * SERVICE_PID_STATUS.
	 */
	int MPEG_PROBE_NUMBER_INPUT = 2;
	int MPEG_PROBE_CONFIG_NUMBER_PARAM_BY_MESURE = 4;
	/**
	 * Taken from the array length (39) rather than written as a number, so it follows any change
	 * to MPEG_PROBE_STATUS_PARAMID. The textual initialization order requires that array to be
	 * declared before this line.
	 */
	int MPEG_PROBE_STATUS_NUMBER_PARAM = MPEG_PROBE_STATUS_PARAMID.length;
	
	/**
	 * Written out in full rather than built with INFO, but it keeps the same rule: the info key is
	 * the base key plus "_INFO".
	 */
	String ALARM_MODE_KEY = "dAlarmMode";
	String ALARM_MODE_KEY_INFO = "dAlarmMode_INFO";
	
	/**
	 * Five selection keys taken from LEX.GenericKeys at positions 84, 85, 86, 87 and 115. The RCP
	 * array reads the same positions of LEX.GenericKeys_RCP, so the two stay aligned entry for
	 * entry. The indexes are read when this interface initializes, so both source arrays need at
	 * least 116 entries or initialization throws.
	 */
	String USER_CONFIG_SEL_I[] = new String[]{LEX.GenericKeys[84], LEX.GenericKeys[85], LEX.GenericKeys[86], LEX.GenericKeys[87], LEX.GenericKeys[115]};
	String USER_CONFIG_SEL_RCP_I[] = new String[]{LEX.GenericKeys_RCP[84], LEX.GenericKeys_RCP[85], LEX.GenericKeys_RCP[86], LEX.GenericKeys_RCP[87], LEX.GenericKeys_RCP[115]};
	/**
	 * Seven profile ids in a fixed order: current, the five user profiles, then all. The values
	 * come from MTProfileData and are boxed into Integer.
	 */
	Integer PROFILES_LIST[] = {MTProfileData.CURRENT_PROFILE, MTProfileData.USER1_PROFILE, MTProfileData.USER2_PROFILE, MTProfileData.USER3_PROFILE, MTProfileData.USER4_PROFILE, MTProfileData.USER5_PROFILE, MTProfileData.ALL_PROFILE};
	
	/* GPI - */
	String GPI_KEYS[] = {"dGpi1","dGpi2","dGpi3","dGpi4","dGpi5"};	
	/**
	 * GPI_KEYS, this info array and GPI_TITLES are parallel, with five entries each; for example,
	 * key "dGpi5" at position 4 is titled "GPI Power Box". GPI_GLOBAL is a single key outside
	 * these arrays.
	 */
	String GPI_KEYS_I[] = {"dGpi1_INFO","dGpi2_INFO","dGpi3_INFO","dGpi4_INFO","dGpi5_INFO"};
	String GPI_TITLES[] = {"GPI IN 1","GPI IN 2","GPI Auto","GPI Bypass","GPI Power Box"};
	String GPI_GLOBAL = "dGpiGlobal";
	
	/**
	 * Same four texts, in the same order, as the PREVIEW_OUTPUT_CONFIG_* constants.
	 */
	String PREVIEW_OUT[] = {"Auto","Input 1","Input 2","Follow Program Output"};
	
	/**
	 * A permutation of 0 to 16 with 17 entries. Every value stays in place except positions 2 to
	 * 5, which run 5, 4, 3, 2, and positions 15 and 16, which are swapped.
	 */
	int[] TR101290Order = {0,1,5,4,3,2,6,7,8,9,10,11,12,13,14,16,15};

	/**
	 * Indexed [input][service], with input 0 or 1 and service 0 to 11, e.g.
	 * SERVICE_PID_STATUS[1][4] is "dPidStatus5In2". Numbers in the keys start at 1, so service n
	 * sits at column n - 1.
	 */
	String SERVICE_PID_STATUS[][] = {{"dPidStatus1In1","dPidStatus2In1","dPidStatus3In1","dPidStatus4In1","dPidStatus5In1","dPidStatus6In1","dPidStatus7In1","dPidStatus8In1","dPidStatus9In1","dPidStatus10In1","dPidStatus11In1","dPidStatus12In1"},
	                                 {"dPidStatus1In2","dPidStatus2In2","dPidStatus3In2","dPidStatus4In2","dPidStatus5In2","dPidStatus6In2","dPidStatus7In2","dPidStatus8In2","dPidStatus9In2","dPidStatus10In2","dPidStatus11In2","dPidStatus12In2"}};
	
	int PARAM_TYPE_MODE = 0;
	int PARAM_TYPE_DURATION = 1;
	
	/**
	 * These titles, not MPEG_PROBE_TITLES slots 34 to 38, are the ones that feed the bit rate
	 * alarm names.
	 */
	String MPEG_PROBE_BITRATE_PID_TITLES[] = { "PID 1 Bit Rate", "PID 2 Bit Rate", "PID 3 Bit Rate", "Pid 4 Bit Rate", "Null PID Bit Rate"};
	/**
	 * Ten alarm keys, each bit rate status key once per input with input 1 first, e.g. position 3
	 * is "input2-mpegProbeStatusBitRatePID2". The name array alongside follows the same order and
	 * gives "Input 2 PID 2 Bit Rate" at that position.
	 */
	String ALARM_CONFIG_PID_BITRATE_PARAMID[] = {INPUT_PREFIX[0]+MPEG_PROBE_STATUS_BITRATE_PID1,INPUT_PREFIX[1]+MPEG_PROBE_STATUS_BITRATE_PID1,INPUT_PREFIX[0]+MPEG_PROBE_STATUS_BITRATE_PID2,INPUT_PREFIX[1]+MPEG_PROBE_STATUS_BITRATE_PID2,INPUT_PREFIX[0]+MPEG_PROBE_STATUS_BITRATE_PID3,INPUT_PREFIX[1]+MPEG_PROBE_STATUS_BITRATE_PID3,INPUT_PREFIX[0]+MPEG_PROBE_STATUS_BITRATE_PID4,INPUT_PREFIX[1]+MPEG_PROBE_STATUS_BITRATE_PID4,INPUT_PREFIX[0]+MPEG_PROBE_STATUS_BITRATE_NULL_PID,INPUT_PREFIX[1]+MPEG_PROBE_STATUS_BITRATE_NULL_PID};
	String ALARM_CONFIG_PID_BITRATE_NAME[] = {INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_BITRATE_PID_TITLES[0],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_BITRATE_PID_TITLES[0],INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_BITRATE_PID_TITLES[1],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_BITRATE_PID_TITLES[1],INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_BITRATE_PID_TITLES[2],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_BITRATE_PID_TITLES[2],INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_BITRATE_PID_TITLES[3],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_BITRATE_PID_TITLES[3],INPUT_NAME_ALARM_PREFIX[0]+MPEG_PROBE_BITRATE_PID_TITLES[4],INPUT_NAME_ALARM_PREFIX[1]+MPEG_PROBE_BITRATE_PID_TITLES[4]};
    
	/**
	 * The same ceiling in two units: 213000000 bits per second divided by 1000 is 213000 kilobits
	 * per second, so a change to one has to be repeated in the other.
	 */
	int MAX_PID_BITRATE_BPS  = 213000000;
    int MAX_PID_BITRATE_KBPS = 213000;
    
    /**
     * Same value as MPEG_PROBE_TOTAL_BIT_RATE_IDX (0x02), the soft slot of the total TS bit rate
     * probe.
     */
    int TOTAL_BITRATE_PROBE_ID = 0x2;
	
	
}
