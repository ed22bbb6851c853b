/*
 * Defines the names the UI and the card use to exchange values: string parameter keys, display
 * labels and small integer codes, all as interface constants with no methods. Many keys come in
 * pairs: a base key, and the same key with the "_INFO" suffix appended. Alarm parameters are
 * spread across parallel arrays (state, D, V, level, enable and LED keys, plus display names) that
 * give each parameter one shared position, and the IDX_ byte constants name those positions. Some
 * entries are read from LEX.GenericKeys, PROBE_ALARM_KEYS and MTProfileData when the interface is
 * initialized, and the type also inherits every constant of the three interfaces it extends.
 */
package com.briberia.densite.card.HCO18XX.interfaces;

import com.briberia.densite.coreconstants.LatchProcessingKeys;
import com.briberia.densite.coreconstants.PROBE_ALARM_KEYS;
import com.briberia.densite.coreconstants.TAKE_CONTROL_KEYS;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTProfileData;

//=============================================================================
/**
* Constants used by the UI to exchange information with the card
*/
public interface HCO1821_0066Interface
extends
LatchProcessingKeys,
ThumbnailKeys,
TAKE_CONTROL_KEYS
{
    /*---------------------------------------- HCO1820 Constants Definition -----------------------------------------------------------*/
    public static final String _INFO = "_INFO";
    /**
     * TAKE_NORMAL and TAKE_ARMED are the two take-state codes, 0 and 1. MAX_TAKE_COUNTER is a
     * separate bound of 10, not a third state.
     */
    public static final int TAKE_NORMAL	= 0;
    public static final int TAKE_ARMED	= 1;
    public static final int MAX_TAKE_COUNTER = 10;
	
	/**
	 * VERT_TIMINGS and VERT_TIMINGS_VALS are parallel, with seven entries each, and are read at
	 * the same index. For example, index 2 gives "-1/2 line" and -0.5, and index 3 gives "0 line"
	 * and 0. Adding a choice means inserting into both arrays at the same position.
	 */
	public static final  String[] VERT_TIMINGS = {"-2 line","-1 line","-1/2 line","0 line","1/2 line","1 line","2 line"};
	public static final double[] VERT_TIMINGS_VALS = {-2.0,-1,-0.5,0,0.5,1,2.0};
	/**
	 * There are four labels, so index 3, "Flashing Red", is the last valid position.
	 */
	public static final  String[] LED_COLORS = {"Green", "Yellow", "Red", "Flashing Red"};
	/**
	 * INPUT_PREFIX is prepended to a key to scope it to one input, as TIMING_1_key does below.
	 * Index 0 is input 1 and index 1 is input 2. INPUT_PREFIX2 covers the same two inputs but ends
	 * in an underscore instead of a colon.
	 */
	public static final  String[] INPUT_PREFIX = {"input1:","input2:"};
	public static final  String[] INPUT_PREFIX2 = {"input1_","input2_"};
    
	/**
	 * There are 16 labels: "1" to "8", then "1" to "8" again. The label alone does not tell the
	 * halves apart; indices 0 and 8 both read "1". As with every array here, final fixes only the
	 * reference, so writing an element would change it for every class that reads this interface.
	 */
	public static final String[] ALM_NAME = {"1","2","3","4","5","6","7","8",
											"1","2","3","4","5","6","7","8"};
	
	/**
	 * NB_LINES_MAX, NB_PIXELS_MAX and SAMPLING_FREQ each hold 15 entries and are read at one
	 * shared index. Index 0 gives 525, 1716 and 27.00, and index 13 gives 1125, 2200 and about
	 * 148.35. The count differs from FORMATS (6) and VALID_FORMATS (14), so these three arrays
	 * follow their own index order.
	 */
	public static final int[] NB_LINES_MAX = {525,625,1125,1125,750,750,1125,1125,1125,750,750,1125,750,1125,1125};
	/**
	 * This array holds doubles while NB_LINES_MAX holds ints, so an expression that mixes the two
	 * is promoted to double.
	 */
	public static final double[] NB_PIXELS_MAX = {1716,1728,2200,2640,1650,1980,2200,2750,2640,3960,3300,2750,4125,2200,2640};
	public static final double[] SAMPLING_FREQ =   {27.00,27.00,74.175824175824190,74.250,74.175824175824190,74.250,74.180,74.190,74.250,74.250,74.250,74.250,74.190,148.351648351648380,148.5};
	
	/*---------------------------------------- END HCO1820 Constants Definition -----------------------------------------------------------*/
	
	

	/*-------------------------------------- Input & Output management ---------------------------------------------------*/
    // Video Formats
    public static final int FRMT_525 		= 0;
    public static final int FRMT_625 		= 1;
    public static final int FRMT_1080i50	= 2;
    public static final int FRMT_1080i59	= 3;
    public static final int FRMT_720p50		= 4;
    public static final int FRMT_720p59		= 5;
    /**
     * SIGNAL_ERROR is -1, outside the range 0 to 5 used by the FRMT_ codes. A value must be
     * checked against it before being used as an index into a six-entry format array, where -1
     * would throw.
     */
    public static final int SIGNAL_ERROR	= -1;
    /**
     * The six FRMT_ codes run from 0 to 5 with no gaps and are listed in numeric order, so
     * FORMATS[i] equals i for each entry.
     */
    public static final int[] FORMATS	= new int[]{FRMT_525, FRMT_625, FRMT_1080i50, FRMT_1080i59, FRMT_720p50, FRMT_720p59};
	/**
	 * There are 14 labels. The first two are read from LEX.GenericKeys[79] and [80] when the
	 * interface is initialized, so that array must have at least 81 elements or initialization
	 * fails. The remaining labels are literals ending with "ASI".
	 */
	public static final String[] VALID_FORMATS = new String[]
	{
		LEX.GenericKeys[79], LEX.GenericKeys[80], "1080i 59.94 Hz", "1080i 50 Hz", "720p 59.94 Hz", "720p 50 Hz", 
		"1080p 29.97 Hz", "1080p 23.976 Hz", "1080p 25 Hz", "720p 25 Hz", "720p 30 Hz", "1080psf 24 Hz", "720p 23.976 Hz", "ASI"
	};
	// Additional input status strings
	public static final String[] VALID_OTHER_INPUT_STATUS = new String[]	{
			"No Carrier",
			"Video Error", 
			"Reference Mismatch",
			"Timing Error", 
			LEX.GenericKeys[46], 
			"Format must be ASI, check operation mode", 
			"Format must be SD/HD, check operation mode", 
			"ASI Error",
			"Format Mismatch",
			"Video Alarm Errors", 
			"Audio Alarm Errors", 
			"Video & Audio Alarm Errors"
			};
	
	
	/**
	 * There are six short labels, kept in the same order as VIDEO_WANTED_FORMAT and
	 * VIDEO_WANTED_FORMAT_INFO. Index 2, "1080i 59.94", pairs with "vWantedF_1080i_5994", and
	 * index 5, "720p 50", pairs with "vWantedF_720p_50".
	 */
	public static final String[] VID_FORMATS_LIST = new String[]	{
				"525", 
				"625", 
				"1080i 59.94", 
				"1080i 50", 
				"720p 59.94", 
				"720p 50"
		};
	
	/**
	 * The status codes run from 0 to 3, with STATUS_UNKNOWN the highest.
	 */
	public static final int STATUS_OK 		= 0;
	public static final int STATUS_ERROR 	= 1;
	public static final int STATUS_DISABLED = 2;
	public static final int STATUS_UNKNOWN 	= 3;
	/**
	 * FRMT_525_STR and FRMT_625_STR equal the first two VID_FORMATS_LIST entries exactly.
	 * FRMT_1080i_STR and FRMT_720p_STR are only prefixes of later entries; for example, "1080i 50"
	 * starts with "1080i".
	 */
	public static final String FRMT_SD_STR 		= "SD";
	public static final String FRMT_525_STR 	= "525";
	public static final String FRMT_625_STR 	= "625";
	public static final String FRMT_1080i_STR	= "1080i";
	public static final String FRMT_720p_STR	= "720p";
	
	
	/** Probe alarm type names */
	public static final String ALRM_NAME_Silence	= "Silence";
	public static final String ALRM_NAME_Freeze 	= "Freeze";
	public static final String ALRM_NAME_Black		= "Black";
	public static final String ALRM_NAME_VLoss		= "Signal";
	public static final String ALRM_NAME_CRC		= "CRC Error";
	/*------------------------------------------ Specific KEYS for :HCO18XX ---------------------------------------*/
	// INPUT groups name
	public static final String[] TH_GRP  			= new String[]{"Input 1", "Input 2", "Program", "Preview"};
	// Parameters
	public static final String PARAMS_NAME_VIDEO_IN = "Video Input Status";
	/**
	 * Rows 0 to 26 line up with IDX_SIG_PRES through the last silence slot, and column 0 is input
	 * 1 while column 1 is input 2. For example, PARAMS_NAME[IDX_FREEZE][1] is "Input2 Freeze", and
	 * row 26 is "Input1/2 Audio CH16 Silence". There are no rows for IDX_REF_PRES and above; those
	 * names are in PARAMS_NAME2.
	 */
	public static final String[][] PARAMS_NAME  = {{"Input1 Signal Presence", "Input2 Signal Presence"}, 
		{"Input1 Video Error", "Input2 Video Error"},
		{"Input1 Format Mismatch", "Input2 Format Mismatch"},
		{"Input1 Timing Error", "Input2 Timing Error"},
		{"Input1 Ref. Mismatch", "Input2 Ref. Mismatch"},
		{"Input1 Black", "Input2 Black"},
		{"Input1 Freeze", "Input2 Freeze"},
		{"Input1 Audio Grp1 Presence", "Input2 Audio Grp1 Presence"},
		{"Input1 Audio Grp2 Presence", "Input2 Audio Grp2 Presence" },
		{"Input1 Audio Grp3 Presence", "Input2 Audio Grp3 Presence" },
		{"Input1 Audio Grp4 Presence", "Input2 Audio Grp4 Presence" },
		{"Input1 Audio CH1 Silence", "Input2 Audio CH1 Silence"},
		{"Input1 Audio CH2 Silence", "Input2 Audio CH2 Silence" },
		{"Input1 Audio CH3 Silence", "Input2 Audio CH3 Silence" },
		{"Input1 Audio CH4 Silence", "Input2 Audio CH4 Silence" },
		{"Input1 Audio CH5 Silence", "Input2 Audio CH5 Silence"},
		{"Input1 Audio CH6 Silence", "Input2 Audio CH6 Silence" },
		{"Input1 Audio CH7 Silence", "Input2 Audio CH7 Silence" },
		{"Input1 Audio CH8 Silence", "Input2 Audio CH8 Silence" },
		{"Input1 Audio CH9 Silence", "Input2 Audio CH9 Silence"},
		{"Input1 Audio CH10 Silence", "Input2 Audio CH10 Silence" },
		{"Input1 Audio CH11 Silence", "Input2 Audio CH11 Silence"},
		{"Input1 Audio CH12 Silence", "Input2 Audio CH12 Silence" },
		{"Input1 Audio CH13 Silence", "Input2 Audio CH13 Silence"},
		{"Input1 Audio CH14 Silence", "Input2 Audio CH14 Silence" },
		{"Input1 Audio CH15 Silence", "Input2 Audio CH15 Silence"},
		{"Input1 Audio CH16 Silence", "Input2 Audio CH16 Silence" },
		};
	
	/**
	 * These six single names cover IDX_REF_PRES to IDX_CARD_FAN, which are not split by input. The
	 * index here is the IDX value minus IDX_REF_PRES; for example, IDX_CARD_FAN gives 32 - 27 = 5,
	 * which is "Card Fan".
	 */
	public static final String[] PARAMS_NAME2  = {"Ref. Presence", "Backup Input" , 
		"Bypass Mode", "GPI Power Box", "Audio Change Over", "Card Fan"	};
	
	// Thumbnail state
	public static final int THUMBNAIL_BUSY_STATE = 0;
	public static final int THUMBNAIL_OK_STATE = 1;
	// Lines and Pixel Timings for a video input
	public static final String VID_LINE_TIMING_1 		= "dLineTiming1";
	public static final String VID_PIXEL_TIMING_1 		= "dPixelTiming1";
	public static final String VID_LINE_TIMING_2 		= "dLineTiming2";
	public static final String VID_PIXEL_TIMING_2 		= "dPixelTiming2";
	public static final String VID_PAYLOAD 				= "vPayLoad";
	/**
	 * VID_PAYLOAD + _INFO is a constant expression, "vPayLoad_INFO". Java copies such values into
	 * each class that uses them, so changing a literal here requires recompiling those classes.
	 */
	public static final String VID_PAYLOAD_INFO 		= VID_PAYLOAD+_INFO;
	public static final String VID_TIMING_STATUS_1 		= "dTimingStatus1";
	public static final String VID_TIMING_STATUS_2 		= "dTimingStatus2";
	public static final String VID_SWITCH_MODE 			= "vSwitchMode";
	public static final String VID_SWITCH_MODE_INFO 	= VID_SWITCH_MODE + _INFO;
	public static final String VID_MANUAL_SWITCH 		= "vManualSwitch";
	// START PARAM_STATE_ARRAY indexes
	public static final byte IDX_SIG_PRES = 0;
	public static final byte IDX_CRC = 1;
	public static final byte IDX_FRMT_MSMCH = 2;
	public static final byte IDX_TIMING_ERR = 3;
	public static final byte IDX_REF_MSMCH = 4;
	public static final byte IDX_BLACK = 5;
	public static final byte IDX_FREEZE = 6;
	/**
	 * IDX_GRP1 is the first of four audio-group slots, 7 to 10. The other three have no named
	 * constant, so group g sits at IDX_GRP1 + g - 1; for example, group 4 is at 10,
	 * PROBE_ALARM_KEYS.AUDIO_GRP_ST[3].
	 */
	public static final byte IDX_GRP1 = 7;
	/**
	 * Sixteen channel-silence slots run from 11 to 26, so channel n sits at 10 + n. For example,
	 * channel 9 is at 19, where PARAMS_ST holds "aChan9_sil_ST".
	 */
	public static final byte IDX_SILENCE1 = 11;
	/**
	 * Slot 27 follows directly after channel 16 at 26, so the IDX_ values from IDX_REF_PRES to
	 * IDX_CARD_FAN cover 27 to 32 contiguously.
	 */
	public static final byte IDX_REF_PRES = 27;
	public static final byte IDX_BACKUP = 28;
	public static final byte IDX_BYPASS = 29;
	public static final byte IDX_GPI = 30;
	public static final byte IDX_AUD_CH_OVER = 31;
	public static final byte IDX_CARD_FAN = 32;
	// END PARAM_STATE_ARRAY indexes
	/** Parameters representing the current state of each alarm parameter */
	public static final String[] PARAMS_ST 	= {"vSigPres_ST", "vCRCCheckAlarm_ST", 
		"dFormatMismatch_ST", "vTimingError_ST", "dRefMismatch_ST", 
		"vBlackDet_ST", "vFreezeDet_ST", PROBE_ALARM_KEYS.AUDIO_GRP_ST[0], PROBE_ALARM_KEYS.AUDIO_GRP_ST[1],
		PROBE_ALARM_KEYS.AUDIO_GRP_ST[2], PROBE_ALARM_KEYS.AUDIO_GRP_ST[3],
		"aChan1_sil_ST", "aChan2_sil_ST" , "aChan3_sil_ST", "aChan4_sil_ST",
		"aChan5_sil_ST", "aChan6_sil_ST", "aChan7_sil_ST", "aChan8_sil_ST",
		"aChan9_sil_ST", "aChan10_sil_ST", "aChan11_sil_ST", "aChan12_sil_ST",
		"aChan13_sil_ST", "aChan14_sil_ST", "aChan15_sil_ST", "aChan16_sil_ST",
		"dRefPresence_ST", "dBackupInput_ST", "dBypassMode_ST", "dGPIPowerBox_ST", "dAudioChangeOver_ST", "dCardFan_ST",
	};
	/**
	 * Aligned slot for slot with PARAMS_ST. Entries are null at 2, 3 and 4 (format mismatch,
	 * timing error and reference mismatch) and at 27 to 32, so a caller must check for null before
	 * using an entry as a key. The four group entries come from PROBE_ALARM_KEYS.AUDIO_GRP_D.
	 */
	public static final String[] PARAMS_D 	= {"vSigPres_D", "vCRCCheckAlarm_D", 
		null, null,  null,
		"vBlackDet_D", "vFreezeDet_D", PROBE_ALARM_KEYS.AUDIO_GRP_D[0], PROBE_ALARM_KEYS.AUDIO_GRP_D[1],
		PROBE_ALARM_KEYS.AUDIO_GRP_D[2], PROBE_ALARM_KEYS.AUDIO_GRP_D[3],
		"aChan1_sil_D", "aChan2_sil_D", "aChan3_sil_D", "aChan4_sil_D",
		"aChan5_sil_D", "aChan6_sil_D", "aChan7_sil_D", "aChan8_sil_D",
		"aChan9_sil_D", "aChan10_sil_D", "aChan11_sil_D", "aChan12_sil_D",
		"aChan13_sil_D", "aChan14_sil_D", "aChan15_sil_D", "aChan16_sil_D",
		null, null, null, null, null, null
	};
	
	/**
	 * Has the same null pattern as PARAMS_D. Each literal entry is the matching PARAMS_D key plus
	 * "_INFO"; for example, slot 0 is "vSigPres_D_INFO". The group slots instead come from
	 * PROBE_ALARM_KEYS.AUDIO_GRP_D_INFO.
	 */
	public static final String[] PARAMS_D_INFO 	= {"vSigPres_D" + _INFO, "vCRCCheckAlarm_D" + _INFO, 
		null, null,  null,
		"vBlackDet_D" + _INFO, "vFreezeDet_D" + _INFO, PROBE_ALARM_KEYS.AUDIO_GRP_D_INFO[0], PROBE_ALARM_KEYS.AUDIO_GRP_D_INFO[1],
		PROBE_ALARM_KEYS.AUDIO_GRP_D_INFO[2], PROBE_ALARM_KEYS.AUDIO_GRP_D_INFO[3],
		"aChan1_sil_D" + _INFO, "aChan2_sil_D"+_INFO, "aChan3_sil_D"+_INFO, "aChan4_sil_D"+_INFO,
		"aChan5_sil_D" + _INFO, "aChan6_sil_D" + _INFO, "aChan7_sil_D" + _INFO, "aChan8_sil_D" + _INFO,
		"aChan9_sil_D" + _INFO, "aChan10_sil_D" + _INFO, "aChan11_sil_D" + _INFO, "aChan12_sil_D" + _INFO,
		"aChan13_sil_D" + _INFO, "aChan14_sil_D" + _INFO, "aChan15_sil_D" + _INFO, "aChan16_sil_D" + _INFO,
		null, null, null, null, null, null
	};
	/**
	 * Like the CRC keys below, this pair is not part of the parallel alarm arrays, so no IDX_
	 * value reaches it.
	 */
	public static final String 	SWITCH_TO_RET_D = "dSwitchToRet_D";	
	public static final String 	SWITCH_TO_RET_D_INFO = SWITCH_TO_RET_D + _INFO;
	
	/**
	 * These keys share the "vCRCCheckAlarm" stem with PARAMS_ST[IDX_CRC] but are separate _O and
	 * _P keys, each paired with its _INFO key.
	 */
	public static final String CRC_CHECK_ALARM_O = "vCRCCheckAlarm_O";
	public static final String CRC_CHECK_ALARM_O_INFO = CRC_CHECK_ALARM_O + _INFO;	
	public static final String CRC_PERIOD = "vCRCCheckAlarm_P";
	public static final String CRC_PERIOD_INFO = CRC_PERIOD + _INFO;
	
	/**
	 * Non-null entries appear only at IDX_BLACK, IDX_FREEZE and the silence slots 11 to 26. Every
	 * other slot, including the four audio groups, is null.
	 */
	public static final String[] PARAMS_V 	= {null, null, 
		null, null,  null,
		"vBlackDet_V", "vFreezeDet_V", null, null,
		null, null,
		"aChan1_sil_V", "aChan2_sil_V", "aChan3_sil_V", "aChan4_sil_V",
		"aChan5_sil_V", "aChan6_sil_V", "aChan7_sil_V", "aChan8_sil_V",
		"aChan9_sil_V", "aChan10_sil_V", "aChan11_sil_V", "aChan12_sil_V",
		"aChan13_sil_V", "aChan14_sil_V", "aChan15_sil_V", "aChan16_sil_V",
		null, null, null, null, null, null
	};
	
	/**
	 * Has the same null pattern as PARAMS_V. Slot 5, for example, is "vBlackDet_V_INFO", and slot
	 * 11 is "aChan1_sil_V_INFO".
	 */
	public static final String[] PARAMS_V_INFO 	= {null, null, 
		null, null,  null,
		"vBlackDet_V" + _INFO, "vFreezeDet_V"+_INFO, null, null,
		null, null,
		"aChan1_sil_V"+_INFO, "aChan2_sil_V"+_INFO, "aChan3_sil_V"+_INFO, "aChan4_sil_V"+_INFO,
		"aChan5_sil_V"+_INFO, "aChan6_sil_V"+_INFO, "aChan7_sil_V"+_INFO, "aChan8_sil_V"+_INFO,
		"aChan9_sil_V"+_INFO, "aChan10_sil_V"+_INFO, "aChan11_sil_V"+_INFO, "aChan12_sil_V"+_INFO,
		"aChan13_sil_V"+_INFO, "aChan14_sil_V"+_INFO, "aChan15_sil_V"+_INFO, "aChan16_sil_V"+_INFO,
		null, null, null, null, null, null
	};
	
	/** Threshold level */
	public static final String[] PARAMS_LEVEL 	= {"vSigPres_LVL", "vCRCCheckAlarm_LVL", "dFormatMismatch_LVL", 
		"vTimingError_LVL", "dRefMismatch_LVL", "vBlackDet_LVL", 
		"vFreezeDet_LVL", PROBE_ALARM_KEYS.AUDIO_GRP[0]+"_LVL", PROBE_ALARM_KEYS.AUDIO_GRP[1]+"_LVL", 
		PROBE_ALARM_KEYS.AUDIO_GRP[2]+"_LVL", PROBE_ALARM_KEYS.AUDIO_GRP[3]+"_LVL",			
		"aChan1_sil_LVL", "aChan2_sil_LVL", "aChan3_sil_LVL", "aChan4_sil_LVL",
		"aChan5_sil_LVL", "aChan6_sil_LVL", "aChan7_sil_LVL", "aChan8_sil_LVL",
		"aChan9_sil_LVL", "aChan10_sil_LVL", "aChan11_sil_LVL", "aChan12_sil_LVL",
		"aChan13_sil_LVL", "aChan14_sil_LVL", "aChan15_sil_LVL", "aChan16_sil_LVL",
		"dRefPresence_LVL", "dBackupInput_LVL", "dBypassMode_LVL", "dGPIPowerBox_LVL", "dAudioChangeOver_LVL",
	};
	/**
	 * Like PARAMS_LEVEL just above, this array has 32 entries ending with dAudioChangeOver at slot
	 * 31, with no card-fan slot, so IDX_CARD_FAN (32) is outside it. The group entries are built
	 * as PROBE_ALARM_KEYS.AUDIO_GRP[i] + "_LVL" + _INFO when the interface is initialized.
	 */
	public static final String[] PARAMS_LEVEL_INFO 	= {"vSigPres_LVL"+_INFO, "vCRCCheckAlarm_LVL"+_INFO, "dFormatMismatch_LVL"+_INFO, 
		"vTimingError_LVL"+_INFO, "dRefMismatch_LVL"+_INFO, "vBlackDet_LVL"+_INFO, 
		"vFreezeDet_LVL"+_INFO, PROBE_ALARM_KEYS.AUDIO_GRP[0]+"_LVL"+_INFO, PROBE_ALARM_KEYS.AUDIO_GRP[1]+"_LVL"+_INFO, 
		PROBE_ALARM_KEYS.AUDIO_GRP[2]+"_LVL"+_INFO, PROBE_ALARM_KEYS.AUDIO_GRP[3]+"_LVL"+_INFO,			
		"aChan1_sil_LVL"+_INFO, "aChan2_sil_LVL"+_INFO, "aChan3_sil_LVL"+_INFO, "aChan4_sil_LVL"+_INFO,
		"aChan5_sil_LVL"+_INFO, "aChan6_sil_LVL"+_INFO, "aChan7_sil_LVL"+_INFO, "aChan8_sil_LVL"+_INFO,
		"aChan9_sil_LVL"+_INFO, "aChan10_sil_LVL"+_INFO, "aChan11_sil_LVL"+_INFO, "aChan12_sil_LVL"+_INFO,
		"aChan13_sil_LVL"+_INFO, "aChan14_sil_LVL"+_INFO, "aChan15_sil_LVL"+_INFO, "aChan16_sil_LVL"+_INFO,
		"dRefPresence_LVL"+_INFO, "dBackupInput_LVL"+_INFO, "dBypassMode_LVL"+_INFO, "dGPIPowerBox_LVL"+_INFO, "dAudioChangeOver_LVL"+_INFO,
	};
	//ENABLE BITS
	public static final String[] PARAMS_E 	= {"vSigPres_E", "vCRCCheckAlarm_E", "dFormatMismatch_E", 
		"vTimingError_E", "dRefMismatch_E", "vBlackDet_E", 
		"vFreezeDet_E", PROBE_ALARM_KEYS.AUDIO_GRP_E[0], PROBE_ALARM_KEYS.AUDIO_GRP_E[1], 
		PROBE_ALARM_KEYS.AUDIO_GRP_E[2], PROBE_ALARM_KEYS.AUDIO_GRP_E[3],			
		"aChan1_sil_E", "aChan2_sil_E", "aChan3_sil_E", "aChan4_sil_E",
		"aChan5_sil_E", "aChan6_sil_E", "aChan7_sil_E", "aChan8_sil_E",
		"aChan9_sil_E", "aChan10_sil_E", "aChan11_sil_E", "aChan12_sil_E",
		"aChan13_sil_E", "aChan14_sil_E", "aChan15_sil_E", "aChan16_sil_E",
		"dRefPresence_E", "dBackupInput_E", "dBypassMode_E", "dGPIPowerBox_E", "dAudioChangeOver_E",
	};
	/**
	 * Has 32 entries like PARAMS_E, ending at slot 31. The group slots come directly from
	 * PROBE_ALARM_KEYS.AUDIO_GRP_E_INFO rather than from concatenation.
	 */
	public static final String[] PARAMS_E_INFO 	= {"vSigPres_E"+_INFO, "vCRCCheckAlarm_E"+_INFO, "dFormatMismatch_E"+_INFO, 
		"vTimingError_E"+_INFO, "dRefMismatch_E"+_INFO, "vBlackDet_E"+_INFO, 
		"vFreezeDet_E"+_INFO, PROBE_ALARM_KEYS.AUDIO_GRP_E_INFO[0], PROBE_ALARM_KEYS.AUDIO_GRP_E_INFO[1], 
		PROBE_ALARM_KEYS.AUDIO_GRP_E_INFO[2], PROBE_ALARM_KEYS.AUDIO_GRP_E_INFO[3],			
		"aChan1_sil_E"+_INFO, "aChan2_sil_E"+_INFO, "aChan3_sil_E"+_INFO, "aChan4_sil_E"+_INFO,
		"aChan5_sil_E"+_INFO, "aChan6_sil_E"+_INFO, "aChan7_sil_E"+_INFO, "aChan8_sil_E"+_INFO,
		"aChan9_sil_E"+_INFO, "aChan10_sil_E"+_INFO, "aChan11_sil_E"+_INFO, "aChan12_sil_E"+_INFO,
		"aChan13_sil_E"+_INFO, "aChan14_sil_E"+_INFO, "aChan15_sil_E"+_INFO, "aChan16_sil_E"+_INFO,
		"dRefPresence_E"+_INFO, "dBackupInput_E"+_INFO, "dBypassMode_E"+_INFO, "dGPIPowerBox_E"+_INFO, "dAudioChangeOver_E"+_INFO,
	};
	//LED ENABLED
	public static final String[] PARAMS_LED 	= {"vSigPres_Eled", "vCRCCheckAlarm_Eled", "dFormatMismatch_Eled", 
		"vTimingError_Eled", "dRefMismatch_Eled", "vBlackDet_Eled", 
		"vFreezeDet_Eled", PROBE_ALARM_KEYS.AUDIO_GRP_E[0]+"led", PROBE_ALARM_KEYS.AUDIO_GRP_E[1]+"led", 
		PROBE_ALARM_KEYS.AUDIO_GRP_E[2]+"led", PROBE_ALARM_KEYS.AUDIO_GRP_E[3]+"led",			
		"aChan1_sil_Eled", "aChan2_sil_Eled", "aChan3_sil_Eled", "aChan4_sil_Eled",
		"aChan5_sil_Eled", "aChan6_sil_Eled", "aChan7_sil_Eled", "aChan8_sil_Eled",
		"aChan9_sil_Eled", "aChan10_sil_Eled", "aChan11_sil_Eled", "aChan12_sil_Eled",
		"aChan13_sil_Eled", "aChan14_sil_Eled", "aChan15_sil_Eled", "aChan16_sil_Eled",
		"dRefPresence_Eled", "dBackupInput_Eled", "dBypassMode_Eled", "dGPIPowerBox_Eled", "dAudioChangeOver_Eled",
	};
	
	/**
	 * Each LED key appends "led" to the matching enable key; for example, "vSigPres_E" becomes
	 * "vSigPres_Eled", and group g uses AUDIO_GRP_E[g-1] + "led". This array adds _INFO to each of
	 * those keys and, like PARAMS_LED, has 32 entries.
	 */
	public static final String[] PARAMS_LED_INFO 	= {"vSigPres_Eled"+_INFO, "vCRCCheckAlarm_Eled"+_INFO, "dFormatMismatch_Eled"+_INFO, 
		"vTimingError_Eled"+_INFO, "dRefMismatch_Eled"+_INFO, "vBlackDet_Eled"+_INFO, 
		"vFreezeDet_Eled"+_INFO, PROBE_ALARM_KEYS.AUDIO_GRP_E[0]+"led"+ _INFO, PROBE_ALARM_KEYS.AUDIO_GRP_E[1]+"led"+ _INFO, 
		PROBE_ALARM_KEYS.AUDIO_GRP_E[2]+"led"+ _INFO, PROBE_ALARM_KEYS.AUDIO_GRP_E[3]+"led"+ _INFO,			
		"aChan1_sil_Eled"+ _INFO, "aChan2_sil_Eled"+ _INFO, "aChan3_sil_Eled"+ _INFO, "aChan4_sil_Eled"+ _INFO,
		"aChan5_sil_Eled"+ _INFO, "aChan6_sil_Eled"+ _INFO, "aChan7_sil_Eled"+ _INFO, "aChan8_sil_Eled"+ _INFO,
		"aChan9_sil_Eled"+ _INFO, "aChan10_sil_Eled"+ _INFO, "aChan11_sil_Eled"+ _INFO, "aChan12_sil_Eled"+ _INFO,
		"aChan13_sil_Eled"+ _INFO, "aChan14_sil_Eled"+ _INFO, "aChan15_sil_Eled"+ _INFO, "aChan16_sil_Eled"+ _INFO,
		"dRefPresence_Eled"+_INFO, "dBackupInput_Eled"+_INFO, "dBypassMode_Eled"+_INFO, "dGPIPowerBox_Eled"+_INFO, "dAudioChangeOver_Eled" + _INFO,
	};
	/*
	 * Wanted video format keys, one per format
	 */
	public static final String[] VIDEO_WANTED_FORMAT 	= {"vWantedF_525", "vWantedF_625", "vWantedF_1080i_5994", "vWantedF_1080i_50", 
		"vWantedF_720p_5994", "vWantedF_720p_50"};
	/**
	 * Kept in the same six-entry order as VIDEO_WANTED_FORMAT, with _INFO appended to each key.
	 */
	public static final String[] VIDEO_WANTED_FORMAT_INFO 	= {"vWantedF_525"+_INFO, "vWantedF_625"+_INFO, 
		"vWantedF_1080i_5994"+_INFO, "vWantedF_1080i_50"+_INFO, 
		"vWantedF_720p_5994"+_INFO, "vWantedF_720p_50"+_INFO};
	// METER and RTSP keys
	public final static String RTSP_STRING_AUDIO		= "rtspURL_Audio";
	public final static String RTSP_STRING_AUDIO_INFO	= RTSP_STRING_AUDIO + _INFO;
	/**
	 * There are 16 per-channel keys, where index i carries the suffix i + 1. METER_ENABLED_ALL is
	 * the shared stem without a suffix.
	 */
	public final static String[] METER_ENABLED			= {"aMeter_E_1","aMeter_E_2","aMeter_E_3","aMeter_E_4","aMeter_E_5","aMeter_E_6","aMeter_E_7","aMeter_E_8",
		"aMeter_E_9","aMeter_E_10","aMeter_E_11","aMeter_E_12","aMeter_E_13","aMeter_E_14","aMeter_E_15","aMeter_E_16",
	};
	/**
	 * Built from METER_ENABLED elements, so these are not compile-time constants and are computed
	 * at initialization. For example, index 15 becomes "aMeter_E_16_INFO". The array must stay
	 * below METER_ENABLED, because reading a field by simple name before its declaration does not
	 * compile.
	 */
	public final static String[] METER_ENABLED_INFO		= {METER_ENABLED[0]+_INFO,METER_ENABLED[1]+_INFO,METER_ENABLED[2]+_INFO,METER_ENABLED[3]+_INFO,
		METER_ENABLED[4]+_INFO,METER_ENABLED[5]+_INFO,METER_ENABLED[6]+_INFO,METER_ENABLED[7]+_INFO,
		METER_ENABLED[8]+_INFO,METER_ENABLED[9]+_INFO,METER_ENABLED[10]+_INFO,METER_ENABLED[11]+_INFO,
		METER_ENABLED[12]+_INFO,METER_ENABLED[13]+_INFO,METER_ENABLED[14]+_INFO,METER_ENABLED[15]+_INFO
	};
	public final static String METER_ENABLED_ALL		= "aMeter_E";
	public final static String METER_ENABLED_AES		= "aMeter_AES";
	/**
	 * There are 16 keys, where index i carries the suffix i + 1, matching the channel count of
	 * METER_ENABLED.
	 */
	public final static String[] ALM_SDP_READY			={"ALM_SDP_READY1","ALM_SDP_READY2","ALM_SDP_READY3","ALM_SDP_READY4","ALM_SDP_READY5","ALM_SDP_READY6","ALM_SDP_READY7","ALM_SDP_READY8",
		"ALM_SDP_READY9","ALM_SDP_READY10","ALM_SDP_READY11","ALM_SDP_READY12","ALM_SDP_READY13","ALM_SDP_READY14","ALM_SDP_READY15","ALM_SDP_READY16"
	};
	
	
	public final static String METER_FREQUENCY = "aMeter_freq";
	public final static String METER_FREQUENCY_INFO = METER_FREQUENCY + _INFO;
	/**
	 * This is a literal _INFO key, and no matching base key is declared in this interface.
	 */
	public final static String RTSP_STRING_THUMBNAIL_INFO = "rtspURL_Thumb_INFO";
	
	public final static String VID_FORMAT_INPUT = "vFormatIn";
	
	public final static String GET_THUMBNAIL 			= "GET_TUMBNAIL";
	public final static String ABUS_A1_PRSESENCE 		= "dAbusA1Pres";
	public final static String ABUS_A1_PRSESENCE_INFO 	=ABUS_A1_PRSESENCE + _INFO;
	public final static String ABUS_A2_PRSESENCE 		= "dAbusA2Pres";
	public final static String ABUS_A2_PRSESENCE_INFO 	=ABUS_A2_PRSESENCE + _INFO;

	/**
	 * These selection keys are paired with _INFO keys built by appending the suffix.
	 */
	public final static String SEL_IN_1_OUT_1	= "vInput1Selection";
	public final static String SEL_IN_2_OUT_1	= "vInput2Selection";
	public final static String SEL_IN_1_OUT_1_INFO	= SEL_IN_1_OUT_1 + _INFO;
	public final static String SEL_IN_2_OUT_1_INFO	= SEL_IN_2_OUT_1 + _INFO;
	
	public final static String SEL_IN_3_OUT_1 			= "vInput3Selection";
	public final static String SEL_IN_3_OUT_1_INFO		= SEL_IN_3_OUT_1 + _INFO;
	
	
	public final static String INPUT_1_ALARM_STATUS	= "vInputAlarm1";
	public final static String INPUT_2_ALARM_STATUS	= "vInputAlarm2";
	public final static String TAKE_STATUS			= "vTakeStatus";
	public final static String TAKE_COUNTER			= "vTakeCounter";
	
	public static final String ALM_DYNAMIC_STATE	= "ALM_DYNAMIC_STATE";
	public static final String ALARM_MODE			= "dAlarmMode";
	public static final String ALARM_MODE_INFO		= ALARM_MODE + _INFO;
	/**
	 * Evaluates to "input1:vTimingError_ST", because PARAMS_ST[IDX_TIMING_ERR] is slot 3. Since it
	 * reads array elements, it is computed at initialization and depends on INPUT_PREFIX and
	 * PARAMS_ST being declared above it.
	 */
	public static final String TIMING_1_key			= INPUT_PREFIX[0] + PARAMS_ST[IDX_TIMING_ERR];
	public static final String TIMING_2_key			= INPUT_PREFIX[1] + PARAMS_ST[IDX_TIMING_ERR];
	
	
	/**
	 * The four thumbnail keys follow the order of TH_GRP: Input 1, Input 2, Program and Preview.
	 */
	public static final String TH_INPUT1	= "dThumbnailInput1";
	public static final String TH_INPUT2	= "dThumbnailInput2";
	public static final String TH_PROG		= "dThumbnailProgram";
	public static final String TH_PREVIEW	= "dThumbnailPreview";
	public static final String TH_INPUT1_INFO		= TH_INPUT1     + _INFO;
	public static final String TH_INPUT2_INFO		= TH_INPUT2 	+ _INFO;
	public static final String TH_PROG_INFO			= TH_PROG   	+ _INFO;
	public static final String TH_PREVIEW_INFO		= TH_PREVIEW 	+ _INFO;
	
	/**
	 * Repeats the literal values of TH_INPUT1 to TH_PREVIEW in the same order, so TH_ENABLE[2]
	 * equals TH_PROG. Renaming one of those keys requires the same edit here.
	 */
	public static final String[] TH_ENABLE = {"dThumbnailInput1","dThumbnailInput2","dThumbnailProgram","dThumbnailPreview"};
	
	public static final String THUMBNAIL_DYNAMIC_STATE 	= "thDynaState";
	
	/*--------------------------------------------------- TAKE CONTROL or Switch On / Off CONSTANTS -------------------------------------*/
	
	public final static String VID_MANUAL_SWITCH_RCP 		= "vManualSwitchRCP";
	/**
	 * Written as a literal plus _INFO, this yields "vManualSwitchRCP_INFO", the same value as
	 * VID_MANUAL_SWITCH_RCP + _INFO.
	 */
	public final static String VID_MANUAL_SWITCH_RCP_INFO 	= "vManualSwitchRCP" + _INFO;
	
	public final static String VID_BKP_BYPASS_STATUS 	= "vBckBypassStatus";
	public final static String VID_BKP_BYPASS_STATUS_INFO	= VID_BKP_BYPASS_STATUS + _INFO;   
	
	public final static String VID_HEALTH 		= "vCardHealth";
	public final static String VID_HEALTH_INFO 	= VID_HEALTH + _INFO;

	// LIVE SWITCHER information 
	public final static String SWITCHER_NAME = "rSwitcherName";
	
	// VIDEO PROCESSING
	public final static String VID_LUMA = "vLuma";
	public final static String VID_LUMA_INFO = VID_LUMA+_INFO;
	
	/**
	 * The key value is "vYGain", which is not the "vLuma" of VID_LUMA, so the two constants
	 * address different keys.
	 */
	public final static String VID_LUMA_COPY = "vYGain";
	public final static String VID_LUMA_COPY_INFO = VID_LUMA_COPY+_INFO;
	
	public final static String VID_G_Gain= "vGGain";
	public final static String VID_B_Gain = "vBGain";
	public final static String VID_R_Gain = "vRGain";
	public final static String VID_G_Gain_INFO= VID_G_Gain + _INFO;
	public final static String VID_B_Gain_INFO = VID_B_Gain + _INFO;
	public final static String VID_R_Gain_INFO= VID_R_Gain+_INFO;
	
	
	public final static String VID_CHROMA = "vChroma";
	public final static String VID_CHROMA_INFO = VID_CHROMA + _INFO;
	public final static String VID_ALL_GAIN = "vAllGain";
	public final static String VID_ALL_GAIN_INFO = VID_ALL_GAIN + _INFO;
	
	public final static String VID_HUE = "vHue";
	public final static String VID_HUE_INFO = VID_HUE + _INFO;
	
	public final static String VID_OFFSET_G = "vOffsetG";
	public final static String VID_OFFSET_G_INFO = VID_OFFSET_G + _INFO;
	
	public final static String VID_OFFSET_B = "vOffsetB";
	public final static String VID_OFFSET_B_INFO = VID_OFFSET_B + _INFO;
	
	public final static String VID_OFFSET_R = "vOffsetR";
	public final static String VID_OFFSET_R_INFO = VID_OFFSET_R + _INFO;

	// AUDIO PANEL 
	public final static String[] AUDIO_LVL_KEYS 	= {"aLevelCH1","aLevelCH2","aLevelCH3","aLevelCH4",
		"aLevelCH5","aLevelCH6","aLevelCH7","aLevelCH8",
		"aLevelCH9","aLevelCH10","aLevelCH11","aLevelCH12",
		"aLevelCH13","aLevelCH14","aLevelCH15","aLevelCH16",
	};
	/**
	 * Written out as literals, but each entry equals AUDIO_LVL_KEYS[i] + "_INFO". Index i is
	 * channel i + 1 in both arrays.
	 */
	public final static String[] AUDIO_LVL_KEYS_I 	= {"aLevelCH1_INFO","aLevelCH2_INFO","aLevelCH3_INFO","aLevelCH4_INFO",
		"aLevelCH5_INFO","aLevelCH6_INFO","aLevelCH7_INFO","aLevelCH8_INFO",
		"aLevelCH9_INFO","aLevelCH10_INFO","aLevelCH11_INFO","aLevelCH12_INFO",
		"aLevelCH13_INFO","aLevelCH14_INFO","aLevelCH15_INFO","aLevelCH16_INFO",
	};
	
	public final static String[] AUDIO_PHASE_KEYS 	= {"aPhaseCH1","aPhaseCH2","aPhaseCH3","aPhaseCH4",
		"aPhaseCH5","aPhaseCH6","aPhaseCH7","aPhaseCH8",
		"aPhaseCH9","aPhaseCH10","aPhaseCH11","aPhaseCH12",
		"aPhaseCH13","aPhaseCH14","aPhaseCH15","aPhaseCH16",
	};
	/**
	 * There are 16 entries, where each equals AUDIO_PHASE_KEYS[i] + "_INFO".
	 */
	public final static String[] AUDIO_PHASE_KEYS_I = {"aPhaseCH1_INFO","aPhaseCH2_INFO","aPhaseCH3_INFO","aPhaseCH4_INFO",
		"aPhaseCH5_INFO","aPhaseCH6_INFO","aPhaseCH7_INFO","aPhaseCH8_INFO",
		"aPhaseCH9_INFO","aPhaseCH10_INFO","aPhaseCH11_INFO","aPhaseCH12_INFO",
		"aPhaseCH13_INFO","aPhaseCH14_INFO","aPhaseCH15_INFO","aPhaseCH16_INFO",
	};
	
	public final static String[] AUDIO_MUTE_KEYS 	= {"aMuteCH1","aMuteCH2","aMuteCH3","aMuteCH4",
		"aMuteCH5","aMuteCH6","aMuteCH7","aMuteCH8",
		"aMuteCH9","aMuteCH10","aMuteCH11","aMuteCH12",
		"aMuteCH13","aMuteCH14","aMuteCH15","aMuteCH16",
	};
	
	/**
	 * There are 16 entries, where each equals AUDIO_MUTE_KEYS[i] + "_INFO".
	 */
	public final static String[] AUDIO_MUTE_KEYS_I 	= {"aMuteCH1_INFO","aMuteCH2_INFO","aMuteCH3_INFO","aMuteCH4_INFO",
		"aMuteCH5_INFO","aMuteCH6_INFO","aMuteCH7_INFO","aMuteCH8_INFO",
		"aMuteCH9_INFO","aMuteCH10_INFO","aMuteCH11_INFO","aMuteCH12_INFO",
		"aMuteCH13_INFO","aMuteCH14_INFO","aMuteCH15_INFO","aMuteCH16_INFO",
	};
	
	/**
	 * There are only eight entries, one per channel pair named in its suffix; for example, index 4
	 * is "aLock910". A 0 to 15 channel index used with the other audio arrays is therefore not a
	 * valid index here.
	 */
	public final static String[] AUDIO_LOCK_KEYS 	= {"aLock12","aLock34","aLock56","aLock78",
		"aLock910","aLock1112","aLock1314","aLock1516",
	};
	public final static String[] AUDIO_LOCK_KEYS_I 	= {"aLock12_INFO","aLock34_INFO","aLock56_INFO","aLock78_INFO",
		"aLock910_INFO","aLock1112_INFO","aLock1314_INFO","aLock1516_INFO",
	};
	
	public final static String AUDIO_LIMITER_UPDATE = "dAudioLimiterUpdate";
	
	public final static String INSTANT_METER_UPDATE = "dInstantMeter";
	
	public final static String DYNAMIC_ALM_ENABLED = "dDynamicAlmEnabled";
	
	public final static String VID_OVERLAY_ENABLED = "vOverlayEnabled";
	public final static String VID_OVERLAY_ENABLED_INFO = VID_OVERLAY_ENABLED + _INFO;
	public final static String VID_OVERLAY_POSITION = "vOverlayPosition";
	public final static String VID_OVERLAY_POSITION_INFO = VID_OVERLAY_POSITION + _INFO;
	
	public final static String VID_SLATE_ENABLED = "vSlateEnabled";
	public final static String VID_SLATE_ENABLED_INFO = VID_SLATE_ENABLED + _INFO;
	
	public final static String VID_FAIL_ENABLED = "vFailEnabled";
	public final static String VID_FAIL_ENABLED_INFO = VID_FAIL_ENABLED + _INFO;	
	
	/**
	 * The text and color keys have no _INFO companion in this interface, unlike the enable keys
	 * above them.
	 */
	public final static String VID_OVERLAY_TEXT = "vOverlayText";
	public final static String VID_SLATE_TEXT = "vSlateText";
	public final static String VID_FAIL_TEXT = "vFailText";
	public final static String VID_BG_COLOR = "vBG_COLOR";
	public final static String VID_OVERLAY_TEXT2 = "vOverlayText2";
	public final static String VID_SLATE_TEXT2 = "vSlateText2";
	public final static String VID_FAIL_TEXT2 = "vFailText2";
	public static final String VID_BG_COLOR_FAIL   = "vBG_COLOR_Fail";
	
	public final static String CONTROL_INPUTS = "vControlInputs";
	public final static String VID_PREVIEW_OUT      = "vPreviewOutput";
	public final static String VID_PREVIEW_OUT_INFO = VID_PREVIEW_OUT + _INFO;
	
	public static final String HARDWARE_FAILURE_KEY_TEXT = "dHardwareFailureDesc";
	public static final String HARDWARE_FAILURE_TEXT_STR = "Harware Failure Description";
	/**
	 * There are three labels, and the first is read from LEX.GenericKeys[0] at initialization.
	 */
	public static final String[] HEALTH_STATUS_VALUES = new String[] {LEX.GenericKeys[0],"Fan Error","GPI Power Box Error"};
	
	
//	Slate/Fail Status Key and Info key
	public static final String FAILURE_SLATE_STATUS 	= "dFailureSlateStatus";
	public static final String FAILURE_SLATE_STATUS_INFO = FAILURE_SLATE_STATUS + _INFO;
	//For single and dual input purpose 
	public final static String VID_SINGLE_INPUT_MODE = "vSingleInputMode";
	public final static String VID_SINGLE_INPUT_MODE_INFO = VID_SINGLE_INPUT_MODE + _INFO;

	//HCO REAR names
	public final static String[] HCO_REARS_200 = new String[] {
		"HCO-1831-DRP-R","HCO-1831-DRP","HCO-1831-SRP", LEX.GenericKeys[46]
	};

	/**
	 * Holds HCO_REARS_200 minus its first entry, so the same name sits at different indices;
	 * "HCO-1831-DRP" is at 1 in HCO_REARS_200 but at 0 here. Both arrays end with
	 * LEX.GenericKeys[46], the same element used in VALID_OTHER_INPUT_STATUS.
	 */
	public final static String[] HCO_REARS_100 = new String[] {
		"HCO-1831-DRP","HCO-1831-SRP", LEX.GenericKeys[46]
	};
	
	//PROFILE constants
	public final static Integer[] PROFILES_LIST = new Integer[] {
		MTProfileData.CURRENT_PROFILE,MTProfileData.USER1_PROFILE,
		MTProfileData.USER2_PROFILE, MTProfileData.USER3_PROFILE,
        MTProfileData.USER4_PROFILE, MTProfileData.USER5_PROFILE, MTProfileData.ALL_PROFILE
		
	};
	
	//Lipsync keys and labels
	public final static String[] LIPSYNC_GROUPS = new String[] {"A","B","OFF"};
	/**
	 * These single keys apply to the whole lipsync function and are not per channel.
	 */
	public static final String LIPSYNC_GLOBAL_STATUS = "dGlobalLipsyncStatus";
	public static final String LIPSYNC_AV_STATUS = "dLipsyncAVStatus";
	public static final String LIPSYNC_VID_STATUS = "dLipsyncVidStatus";
	public static final String LIPSYNC_VID_DELAY  = "dLipsyncVidDelay";
	/**
	 * The eight per-channel lipsync arrays are parallel, where index i carries digit i + 1. For
	 * example, index 7 gives "dLipsyncAud8Status", "Lipsync Status CH8" and "dLipsyncAud8Delay".
	 */
	public static final String[] LIPSYNC_AUD_STATUS = new String[] {
		"dLipsyncAud1Status","dLipsyncAud2Status","dLipsyncAud3Status",
		"dLipsyncAud4Status","dLipsyncAud5Status","dLipsyncAud6Status",
		"dLipsyncAud7Status","dLipsyncAud8Status"};
	public final static String[] LIPSYNC_AUD_STATUS_STR = new String[] {"Lipsync Status CH1","Lipsync Status CH2",
		"Lipsync Status CH3","Lipsync Status CH4","Lipsync Status CH5","Lipsync Status CH6",
		"Lipsync Status CH7","Lipsync Status CH8"};
	public static final String[] LIPSYNC_AUD_ALARM_STATUS = new String[] {
		"dLipsyncAud1AlarmStatus","dLipsyncAud2AlarmStatus","dLipsyncAud3AlarmStatus",
		"dLipsyncAud4AlarmStatus","dLipsyncAud5AlarmStatus","dLipsyncAud6AlarmStatus",
		"dLipsyncAud7AlarmStatus","dLipsyncAud8AlarmStatus"};
	public static final String[] LIPSYNC_AUD_STATUS_GRP = new String[] {
		"dLipsyncAud1StatusGRP","dLipsyncAud2StatusGRP","dLipsyncAud3StatusGRP",
		"dLipsyncAud4StatusGRP","dLipsyncAud5StatusGRP","dLipsyncAud6StatusGRP",
		"dLipsyncAud7StatusGRP","dLipsyncAud8StatusGRP"};
	/**
	 * Written as literals, but each entry equals the matching LIPSYNC_AUD_STATUS_GRP key plus
	 * "_INFO".
	 */
	public static final String[] LIPSYNC_AUD_STATUS_GRP_INFO = new String[] {
		"dLipsyncAud1StatusGRP_INFO","dLipsyncAud2StatusGRP_INFO","dLipsyncAud3StatusGRP_INFO",
		"dLipsyncAud4StatusGRP_INFO","dLipsyncAud5StatusGRP_INFO","dLipsyncAud6StatusGRP_INFO",
		"dLipsyncAud7StatusGRP_INFO","dLipsyncAud8StatusGRP_INFO"};
	public static final String[] LIPSYNC_AUD_QUALITY_STATUS = new String[] {
		"dLipsyncAud1QualityStatus","dLipsyncAud2QualityStatus","dLipsyncAud3QualityStatus",
		"dLipsyncAud4QualityStatus","dLipsyncAud5QualityStatus","dLipsyncAud6QualityStatus",
		"dLipsyncAud7QualityStatus","dLipsyncAud8QualityStatus"};
	public final static String[] LIPSYNC_AUD_QUALITY_STATUS_STR = new String[] {"Lipsync Quality CH1","Lipsync Quality CH2",
		"Lipsync Quality CH3","Lipsync Quality CH4","Lipsync Quality CH5","Lipsync Quality CH6",
		"Lipsync Quality CH7","Lipsync Quality CH8"};
	public final static String[] LIPSYNC_AUD_DELAY = new String[] {"dLipsyncAud1Delay","dLipsyncAud2Delay","dLipsyncAud3Delay",
		"dLipsyncAud4Delay","dLipsyncAud5Delay","dLipsyncAud6Delay","dLipsyncAud7Delay","dLipsyncAud8Delay"};
	public final static String[] LIPSYNC_AUD_DELAY_STR = new String[] {"Lipsync Delay CH1","Lipsync Delay CH2",
		"Lipsync Delay CH3","Lipsync Delay CH4","Lipsync Delay CH5","Lipsync Delay CH6",
		"Lipsync Delay CH7","Lipsync Delay CH8"};
	/**
	 * The lead, late and intra-group delay keys are each paired with an _INFO key built by
	 * appending the suffix.
	 */
	public static final String LIPSYNC_AUDIO_LEAD = "dLipsyncAudioLead";
	public static final String LIPSYNC_AUDIO_LEAD_INFO = LIPSYNC_AUDIO_LEAD + _INFO;
	public static final String LIPSYNC_AUDIO_LATE = "dLipsyncAudioLate";
	public static final String LIPSYNC_AUDIO_LATE_INFO = LIPSYNC_AUDIO_LATE + _INFO;
	public static final String LIPSYNC_INTRA_GRP_DELAY = "dLipsyncIntraGroupDelay";
	public static final String LIPSYNC_INTRA_GRP_DELAY_INFO = LIPSYNC_INTRA_GRP_DELAY + _INFO;
	
	/**
	 * Alarm and delta keys exist for groups "A" and "B" only, the first two LIPSYNC_GROUPS. "OFF"
	 * has no keys.
	 */
	public static final String LIPSYNC_AUDIO_GRPA_ALARM = "dLipsyncAudioLGrpAAlarm";
	public static final String LIPSYNC_AUDIO_GRPB_ALARM = "dLipsyncAudioLGrpBAlarm";
	public static final String LIPSYNC_AUDIO_GRPA_DELTA = "dLipsyncAudioLGrpADelta";
	public static final String LIPSYNC_AUDIO_GRPB_DELTA = "dLipsyncAudioLGrpBDelta";
	
	
	/**
	 * These fields omit static, but every field in an interface is implicitly public static final,
	 * so they are read like the other constants. The codes run from 0 (unknown) to 3.
	 */
	public final int QUALITY_UNKNOWN = 0;
	public final int QUALITY_OK = 1;
	public final int QUALITY_YELLOW = 2;
	public final int QUALITY_RED = 3;
	
	/**
	 * There are four choices, with "Auto" at 0. Entries 1 to 3 match the first three TH_GRP
	 * labels.
	 */
	public static final String[] PREVIEW_OUT = new String[] {"Auto","Input 1","Input 2","Program"};
	
	/**
	 * Parallel to VID_MANUAL_SWITCH_RCP, with "200" added to both the key and its _INFO variant.
	 */
	public final static String VID_MANUAL_SWITCH_RCP200 			= "vManualSwitchRCP200";
	public final static String VID_MANUAL_SWITCH_RCP200_INFO		= VID_MANUAL_SWITCH_RCP200+_INFO;
	
	/**
	 * Each input has its own format and error keys, with suffixes 1 and 2 and no _INFO companions.
	 */
	public final static String VID_INPUT_FORMAT_1 			= "vInputFormat1";
	public final static String VID_INPUT_FORMAT_2 			= "vInputFormat2";
	public final static String VID_INPUT_ERROR_1 			= "vInputError1";
	public final static String VID_INPUT_ERROR_2 			= "vInputError2";
	//Program and Preview format keys
	public final static String VID_PROGRAM_FORMAT 			= "vProgramFormat";
	public final static String VID_PREVIEW_FORMAT 			= "vPreviewFormat";
	
	//Input 3 presence keys
	public final static String VID_PRESENCE3 		= "vPresIn3";
	/**
	 * Only this input-3 presence key gets an _INFO companion; the per-input format and error keys
	 * above have none.
	 */
	public final static String VID_PRESENCE3_INFO 	= VID_PRESENCE3+_INFO;
}

//=============================================================================
