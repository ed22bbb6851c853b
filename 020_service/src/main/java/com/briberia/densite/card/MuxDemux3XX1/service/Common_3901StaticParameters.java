package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.coreconstants.DSP700Constants;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTStatus;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Static parameter tables (choices, statuses, labels, channel lists, delay and alarm lists)
 * built in the static initializer.
 */
public class Common_3901StaticParameters
{
	/**
	 * Choices for off/on
	 */
	static MTChoice[] onOffChoice = new MTChoice[2];
	public static MTStatus[] onOffStatus;
	
	static
	{
		// Off is index 0 and on is index 1, matching the codes 0 and 1 in onOffStatus. Static
		// blocks run in textual order, so each array must be allocated before the block that fills
		// it.
		onOffChoice[0] = new MTChoice(LEX.GenericKeys[19],	null,			true);
		onOffChoice[1] = new MTChoice(LEX.GenericKeys[18],		null,		true);
		
	}
	
	/**
	 * Special choices for off/auto
	 */
	static MTChoice[] choicesOffAuto = new MTChoice[2];
	static 
	{
		choicesOffAuto[0] = new MTChoice(LEX.GenericKeys[19],		null,			true);
		// Index 0 reuses the off key of onOffChoice, so off is index 0 in both lists.
		choicesOffAuto[1] = new MTChoice(LEX.GenericKeys[75],		LEX.GenericKeys_RCP[75],	true);
	}
	
	/**
	 * Status for on/off monitoring
	 */	
	static 
	{	
		onOffStatus = new MTStatus[2];
		onOffStatus[0] = new MTStatus(LEX.GenericKeys[19],		null,	0);
		onOffStatus[1] = new MTStatus(LEX.GenericKeys[18],		null,	1);
	}
	
	/**
	 * Choices for AGC ratio
	 */
	static MTChoice[]				AGC_RATIO						= new MTChoice[DSP700Constants.DSP700_RATIO_TABLE.length];
	
	static 
	{
		// One choice per entry of DSP700_RATIO_TABLE, in the same order, so a choice index is also
		// a table index. An empty table gives no choices.
		for (int i = 0; i < AGC_RATIO.length; i++)
		{
			AGC_RATIO[i] = new MTChoice(DSP700Constants.DSP700_RATIO_TABLE[i], null, true);
		}
	}
	
	static final String				META_DATA[]				= {"From ABUS", "Fixed PCM"};
	/**
	 * Short forms for META_DATA at the same index.
	 */
	static final String				META_DATA_RCP[]			= {"ABUS", "PCM"};
	/**
	 * 16 entries in uneven steps ending at 255, so the index is not proportional to the seconds.
	 */
	static String					DELAY_SEC[]				= {	"3 sec", "5 sec", "7 sec", "10 sec",
																"15 sec", "20 sec", "30 sec", "40 sec",
																"50 sec", "60 sec", "90 sec", "120 sec",
																"180 sec", "210 sec", "240 sec", "255 sec"};
	
	public static MTChoice[]	abusSel_V				 =	
		{
			new MTChoice(LEX.GenericKeys[121],		null,	true),
		};

	static String					chExt[][]  		=
	{
		{"1","2"},
		{"3","4"},
		{"5","6"},
		{"7","8"},
	};
	
	/**
	 * Pairs with chExt row by row, each value 16 above it, e.g. {"1","2"} -> {"17","18"}.
	 */
	static String					paramExt[][]	=
	{
		{"17","18"},
		{"19","20"},
		{"21","22"},
		{"23","24"},
	};

	static String					chExtOu1[][]	=
	{
		{"1","2"},
		{"3","4"},
		{"5","6"},
		{"7","8"},
		{"9","10"},
		{"11","12"},
		{"13","14"},
		{"15","16"},
	};
	
	/**
	 * Same values as chExtOu1.
	 */
	static String					paramExtOu1[][]	=
	{
		{"1","2"},
		{"3","4"},
		{"5","6"},
		{"7","8"},
		{"9","10"},
		{"11","12"},
		{"13","14"},
		{"15","16"},
	};

	static String					chExtOu2[][]	=
	{
		{"1","2"},
		{"3","4"},
		{"5","6"},
		{"7","8"},
		{"9","10"},
		{"11","12"},
		{"13","14"},
		{"15","16"},
	};
	
	/**
	 * Pairs with chExtOu2 row by row, each value 24 above it, e.g. {"15","16"} -> {"39","40"}.
	 */
	static String					paramExtOu2[][]	=
	{
		{"25","26"},
		{"27","28"},
		{"29","30"},
		{"31","32"},
		{"33","34"},
		{"35","36"},
		{"37","38"},
		{"39","40"},
	};
	
	/**
	 * Two LEX keys at 0 and 1, then six reference formats at 2..7.
	 */
	public static final String[] REF_PRESENCE_STR = new String[]{LEX.GenericKeys[38], LEX.GenericKeys[39], 
		"1080i59.94Hz", "1080i50 Hz", "720p59.94 Hz", "720p50 Hz", "URS 29.97 Hz", "URS 25 Hz"};
	
	static final String			IN1_STATUSS							= "Input 1 status";
	
	static final String			IN2_STATUSS							= "Input 2 status";

    static final String					STATUS_NOT_USED						= "Status available in Key/Fill mode only";
	/**
	 * Uneven steps (-26, -27, -28, -30), so the value cannot be computed from the index.
	 */
	static final String					DIALNORM_DATA[]						= {"-20", "-22", "-24", "-26", "-27", "-28", "-30", "-31"};
	/**
	 * Two rows of 32 labels with the same positions. The second row puts A - 1..A - 8 at positions
	 * 8..15 in place of V - 9..V - 16, and every other position matches.
	 */
	static final String					CH_DNMIX[][]						= {
																				{"V - 1", "V - 2",  "V - 3",  "V - 4",	"V - 5",
																				"V - 6", "V - 7",  "V - 8",  "V - 9",	"V - 10",
																				"V - 11", "V - 12",  "V - 13",  "V - 14",	"V - 15",
																				"V - 16","V - 17", "V - 18", "V - 19", "V - 20",
																				"V - 21", "V - 22", "V - 23", "V - 24", "V - 25",
																				"V - 26","V - 27", "V - 28", "V - 29", "V - 30",
																				"V - 31", "V - 32"},																			
																				{"V - 1", "V - 2",  "V - 3",  "V - 4",	"V - 5",
																				"V - 6", "V - 7",  "V - 8",  "A - 1",	"A - 2",
																				"A - 3", "A - 4",  "A - 5",  "A - 6",	"A - 7",
																				"A - 8","V - 17", "V - 18", "V - 19", "V - 20",
																				"V - 21", "V - 22", "V - 23", "V - 24", "V - 25",
																				"V - 26","V - 27", "V - 28", "V - 29", "V - 30",
																				"V - 31", "V - 32"}
																			};
	/**
	 * Short labels for CH_DNMIX, by the same row and position.
	 */
	static final String					CH_DNMIX_RCP[][]					= {
																				{"V-1", "V-2",  "V-3",  "V-4",	"V-5",
																				"V-6",  "V-7",  "V-8",  "V-9",	"V-10",
																				"V-11", "V-12", "V-13", "V-14",	"V-15",
																				"V-16", "V-17", "V-18", "V-19", "V-20",
																				"V-21", "V-22", "V-23", "V-24", "V-25",
																				"V-26","V-27", "V-28", "V-29", "V-30",
																				"V-31", "V-32"},																			
																				{"V-1", "V-2",  "V-3",  "V-4",	"V-5",
																				"V-6",  "V-7",  "V-8",  "A-1",	"A-2",
																				"A-3",  "A-4",  "A-5",  "A-6",	"A-7",
																				"A-8", "V-17", "V-18", "V-19", "V-20",
																				"V-21", "V-22", "V-23", "V-24", "V-25",
																				"V-26","V-27", "V-28", "V-29", "V-30",
																				"V-31", "V-32"}
																			};

	/**
	 * 17 entries, so the index is the frame count 0..16, as in DELAY_FRAMES_50 and
	 * DELAY_FRAMES_RCP. The milliseconds are 1000/30 per frame, rounded: 2 frames is 66.7 -> 67,
	 * 16 frames is 533.3 -> 533.
	 */
	static final String					DELAY_FRAMES_5997[] = {	"0 Frame", "1 Frame (33 msec)", "2 Frames (67 msec)",
															"3 Frames (100 msec)", "4 Frames (133 msec)",
															"5 Frames (167 msec)", "6 Frames (200 msec)",
															"7 Frames (233 msec)", "8 Frames (267 msec)",
															"9 Frames (300 msec)", "10 Frames (333 msec)",
															"11 Frames (367 msec)", "12 Frames (400 msec)",
															"13 Frames (433 msec)", "14 Frames (467 msec)",
															"15 Frames (500 msec)", "16 Frames (533 msec)"};
	/**
	 * 40 ms per frame, e.g. 16 frames is 640 ms.
	 */
	static final String					DELAY_FRAMES_50[] = {"0 Frame", "1 Frame (40 msec)", "2 Frames (80 msec)", 
															"3 Frames (120 msec)","4 Frames (160 msec)",
															"5 Frames (200 msec)", "6 Frames (240 msec)", 
															"7 Frames (280 msec)","8 Frames (320 msec)", 
															"9 Frames (360 msec)","10 Frames (400 msec)", 
															"11 Frames (440 msec)","12 Frames (480 msec)", 
															"13 Frames (520 msec)","14 Frames (560 msec)", 
															"15 Frames (600 msec)","16 Frames (640 msec)"};
	/**
	 * Short labels by the same frame index as the two lists above.
	 */
	static final String					DELAY_FRAMES_RCP[] = {	"0FRM", "1FRM", "2FRM", "3FRM","4FRM", "5FRM",
																"6FRM", "7FRM", "8FRM", "9FRM","10FRM", "11FRM",
																"12FRM", "13FRM","14FRM", "15FRM","16FRM"};
	
	public static MTChoice[]	abusSel_V_A1;
	public static MTChoice[]	abusSel_V_A1_A2;
	
	static 
	{
		// Each list extends the previous one by one entry, and index 0 is key 121 in abusSel_V,
		// abusSel_V_A1 and abusSel_V_A1_A2 alike.
		abusSel_V_A1 = new MTChoice[2];
		abusSel_V_A1[0] = new MTChoice(LEX.GenericKeys[121],	null,								true);
		abusSel_V_A1[1] = new MTChoice(LEX.GenericKeys[119],		null,							true);
		abusSel_V_A1_A2 = new MTChoice[3];
		abusSel_V_A1_A2[0] = new MTChoice(LEX.GenericKeys[121],	null, true);
		abusSel_V_A1_A2[1] = new MTChoice(LEX.GenericKeys[119], null, true);
		abusSel_V_A1_A2[2] = new MTChoice(LEX.GenericKeys[120], null, true);
	}
	
	public static final int			SRC_TYPE_V						= 0;						
	public static final int			SRC_TYPE_V_A1					= 1;						
	public static final int			SRC_TYPE_V_A1_E1					= 2;						
	public static final int			SRC_TYPE_V_A1_A2					= 3;						
	public static final int			SRC_TYPE_V_A1_E1_A2					= 4;						
	public static final int			SRC_TYPE_V_A1_A2_E2						= 5;						
	public static final int			SRC_TYPE_V_A1_E1_A2_E2						= 6;						
	
	public static 				DecimalFormat decimalTimingFormat	= (DecimalFormat) NumberFormat.getInstance();
	
	static
	{
		// At most two fraction digits and no trailing zeros, e.g. 1.256 -> "1.26" and 2.0 -> "2".
		// The decimal separator still comes from the default locale.
		decimalTimingFormat.applyPattern("#.##");
	}
	
	static final String VANC_STR_1					= "VANC Stream";
	static final String VANC_STR_2					= VANC_STR_1 + " 2";
	static final String RS422						= "RS-422";
	static final String DEC1						= "Decoder 1";
	static final String DEC2						= "Decoder 2";
	
	/**
	 * Maps each raw value 0..31 to a position in RCP200_AFD_TO_SUPPORTED_VALUES_SET, so it needs
	 * exactly 32 entries and a value outside 0..31 throws. Unlisted values fall back to 0 in the
	 * lower half and 10 in the upper half, which are raw 2 and raw 18.
	 */
	static final int RCP200_AFD_TO_SUPPORTED_VALUES[] = new int[] {0,0,0,1,2,0,0,0,3,4,5,6,0,7,8,9,10,10,10,11,12,10,10,10,13,14,15,16,10,17,18,19};
	/**
	 * Inverse of the table above: RCP200_AFD_TO_SUPPORTED_VALUES[SET[k]] == k for every k, e.g.
	 * SET[7] is 13 and entry 13 there is 7. The upper ten values are the lower ten plus 16 (2 ->
	 * 18, 15 -> 31), so both halves and both arrays must change together.
	 */
	static final int RCP200_AFD_TO_SUPPORTED_VALUES_SET[] = new int[] {2,3,4,8,9,10,11,13,14,15,18,19,20,24,25,26,27,29,30,31};
	
	/**
	 * channelSel_16 and channelSel_32 begin with these eight in the same order, so an index below
	 * 8 picks the same channel in all three lists.
	 */
	public static final MTChoice[]	channelSel_8	=
	{
		new MTChoice(LEX.GenericKeys[122],			LEX.GenericKeys_RCP[122],true),
		new MTChoice(LEX.GenericKeys[123],			LEX.GenericKeys_RCP[123],true),
		new MTChoice(LEX.GenericKeys[124],			LEX.GenericKeys_RCP[124],true),
		new MTChoice(LEX.GenericKeys[125],			LEX.GenericKeys_RCP[125],true),
		new MTChoice(LEX.GenericKeys[126],			LEX.GenericKeys_RCP[126],true),
		new MTChoice(LEX.GenericKeys[127],			LEX.GenericKeys_RCP[127],true),
		new MTChoice(LEX.GenericKeys[128],			LEX.GenericKeys_RCP[128],true),
		new MTChoice(LEX.GenericKeys[129],			LEX.GenericKeys_RCP[129],true),
	};

	/**
	 * The keys jump from 129 to 192 at position 8. All 16 entries reappear unchanged at the start
	 * of channelSel_32.
	 */
	public static final MTChoice[]	channelSel_16 =
	{
		new MTChoice(LEX.GenericKeys[122],			LEX.GenericKeys_RCP[122],	true),
		new MTChoice(LEX.GenericKeys[123],			LEX.GenericKeys_RCP[123],	true),
		new MTChoice(LEX.GenericKeys[124],			LEX.GenericKeys_RCP[124],	true),
		new MTChoice(LEX.GenericKeys[125],			LEX.GenericKeys_RCP[125],	true),
		new MTChoice(LEX.GenericKeys[126],			LEX.GenericKeys_RCP[126],	true),
		new MTChoice(LEX.GenericKeys[127],			LEX.GenericKeys_RCP[127],	true),
		new MTChoice(LEX.GenericKeys[128],			LEX.GenericKeys_RCP[128],	true),
		new MTChoice(LEX.GenericKeys[129],			LEX.GenericKeys_RCP[129],	true),
		new MTChoice(LEX.GenericKeys[192],			LEX.GenericKeys_RCP[192],	true),
		new MTChoice(LEX.GenericKeys[193],			LEX.GenericKeys_RCP[193],	true),
		new MTChoice(LEX.GenericKeys[194],			LEX.GenericKeys_RCP[194],	true),
		new MTChoice(LEX.GenericKeys[195],			LEX.GenericKeys_RCP[195],	true),
		new MTChoice(LEX.GenericKeys[196],			LEX.GenericKeys_RCP[196],	true),
		new MTChoice(LEX.GenericKeys[197],			LEX.GenericKeys_RCP[197],	true),
		new MTChoice(LEX.GenericKeys[198],			LEX.GenericKeys_RCP[198],	true),
		new MTChoice(LEX.GenericKeys[199],			LEX.GenericKeys_RCP[199],	true),
	};

	/**
	 * Positions 16..31 use literal labels, with the bare channel number as the short label.
	 */
	public static final MTChoice[]	channelSel_32 =
	{
		new MTChoice(LEX.GenericKeys[122],			LEX.GenericKeys_RCP[122],	true),
		new MTChoice(LEX.GenericKeys[123],			LEX.GenericKeys_RCP[123],	true),
		new MTChoice(LEX.GenericKeys[124],			LEX.GenericKeys_RCP[124],	true),
		new MTChoice(LEX.GenericKeys[125],			LEX.GenericKeys_RCP[125],	true),
		new MTChoice(LEX.GenericKeys[126],			LEX.GenericKeys_RCP[126],	true),
		new MTChoice(LEX.GenericKeys[127],			LEX.GenericKeys_RCP[127],	true),
		new MTChoice(LEX.GenericKeys[128],			LEX.GenericKeys_RCP[128],	true),
		new MTChoice(LEX.GenericKeys[129],			LEX.GenericKeys_RCP[129],	true),
		new MTChoice(LEX.GenericKeys[192],			LEX.GenericKeys_RCP[192],	true),
		new MTChoice(LEX.GenericKeys[193],			LEX.GenericKeys_RCP[193],	true),
		new MTChoice(LEX.GenericKeys[194],			LEX.GenericKeys_RCP[194],	true),
		new MTChoice(LEX.GenericKeys[195],			LEX.GenericKeys_RCP[195],	true),
		new MTChoice(LEX.GenericKeys[196],			LEX.GenericKeys_RCP[196],	true),
		new MTChoice(LEX.GenericKeys[197],			LEX.GenericKeys_RCP[197],	true),
		new MTChoice(LEX.GenericKeys[198],			LEX.GenericKeys_RCP[198],	true),
		new MTChoice(LEX.GenericKeys[199],			LEX.GenericKeys_RCP[199],	true),
		new MTChoice("CH 17",						"17",		true),
		new MTChoice("CH 18",						"18",		true),
		new MTChoice("CH 19",						"19",		true),
		new MTChoice("CH 20",						"20",		true),
		new MTChoice("CH 21",						"21",		true),	
		new MTChoice("CH 22",						"22",		true),
		new MTChoice("CH 23",						"23",		true),
		new MTChoice("CH 24",						"24",		true),
		new MTChoice("CH 25",						"25",		true),
		new MTChoice("CH 26",						"26",		true),	
		new MTChoice("CH 27",						"27",		true),
		new MTChoice("CH 28",						"28",		true),
		new MTChoice("CH 29",						"29",		true),
		new MTChoice("CH 30",						"30",		true),
		new MTChoice("CH 31",						"31",		true),	
		new MTChoice("CH 32",						"32",		true),
	};
	
	/**
	 * Each value is the index of its entry in both ALARM_LIST_KEYS and ALARM_LIST_STR. Inserting
	 * into those lists shifts every later constant here and in START_ALARM_*.
	 */
	public static final int ALARM_FAN_ERROR			= 0;		
	public static final int ALARM_FPGA_ERROR			= 1;		
	public static final int ALARM_DATAFLASH_ERROR		= 2;		
	public static final int ALARM_AES1_REC_ERROR		= 3;		
	public static final int ALARM_NO_REAR_ERROR		= 11;		
	public static final int ALARM_REF_MISSING_ERROR	= 12;		
	public static final int ALARM_REF_MISMATCH_ERROR	= 13;		
	public static final int ALARM_MAN_FREEZE_ERROR	= 14;		
	public static final int ALARM_TEST_ERROR			= 15;		
	public static final int ALARM_CARRIER_DET_ERROR	= 16;		
	public static final int ALARM_VID_ERROR			= 17;		
	public static final int ALARM_AES1_PRES_ERROR		= 18;		
	public static final int ALARM_SIL_DET1_ERROR		= 26;	
	public static final int ALARM_FIBER_IN_ERROR		= 58;		
	
	/**
	 * These are the ALARM_* positions minus 10 from Rear onward, because the eleven hardware
	 * entries 0..10 fold into slot 0: Rear 11 -> 1, AES1 presence 18 -> 8, first silence 26 -> 16,
	 * fiber 58 -> 48. Eight AES slots and 32 channel slots fill 8..47.
	 */
	public static final int START_ALARM_HARD			= 0;		
	public static final int START_ALARM_REAR			= 1;	
	public static final int START_ALARM_REF_MISSING	= 2;
	public static final int START_ALARM_REF_MISMATCH	= 3;
	public static final int START_ALARM_FREEZE		= 4;	
	public static final int START_ALARM_TEST			= 5;		
	public static final int START_ALARM_CARRIER		= 6;	
	public static final int START_ALARM_VID_ERROR	= 7;
	public static final int START_ALARM_AES_IDX		= 8;
	public static final int START_ALARM_CH_IDX		= 16;
	public static final int START_ALARM_FIBER		= 48;
	
	
	/**
	 * 59 keys, parallel with ALARM_LIST_STR: eleven hardware entries, seven single alarms at
	 * 11..17, eight AES presences at 18..25, 32 channel silences at 26..57 and fiber at 58.
	 */
	public static final String[] ALARM_LIST_KEYS =
		{
			"dFan1", "dFPGA1", "dDataFlash", "dAES1Receiver", "dAES2Receiver",
			"dAES3Receiver", "dAES4Receiver", "dAES5Receiver", "dAES6Receiver", "dAES7Receiver", "dAES8Receiver",
			"dRearType", "avRefFormat", "avRefMis", "vFrzManual", "vTest", "vCD1", "avStatusIn1",
			"aPresAes1", "aPresAes2", "aPresAes3", "aPresAes4", "aPresAes5", "aPresAes6", "aPresAes7", "aPresAes8",
			IC_StringKeys.AUD_SILENCE[0], IC_StringKeys.AUD_SILENCE[1], IC_StringKeys.AUD_SILENCE[2], IC_StringKeys.AUD_SILENCE[3], IC_StringKeys.AUD_SILENCE[4], IC_StringKeys.AUD_SILENCE[5], IC_StringKeys.AUD_SILENCE[6], IC_StringKeys.AUD_SILENCE[7],
			IC_StringKeys.AUD_SILENCE[8], IC_StringKeys.AUD_SILENCE[9], IC_StringKeys.AUD_SILENCE[10], IC_StringKeys.AUD_SILENCE[11], IC_StringKeys.AUD_SILENCE[12], IC_StringKeys.AUD_SILENCE[13], IC_StringKeys.AUD_SILENCE[14], IC_StringKeys.AUD_SILENCE[15],
			IC_StringKeys.AUD_SILENCE[16], IC_StringKeys.AUD_SILENCE[17], IC_StringKeys.AUD_SILENCE[18], IC_StringKeys.AUD_SILENCE[19], IC_StringKeys.AUD_SILENCE[20], IC_StringKeys.AUD_SILENCE[21], IC_StringKeys.AUD_SILENCE[22], IC_StringKeys.AUD_SILENCE[23],
			IC_StringKeys.AUD_SILENCE[24], IC_StringKeys.AUD_SILENCE[25], IC_StringKeys.AUD_SILENCE[26], IC_StringKeys.AUD_SILENCE[27], IC_StringKeys.AUD_SILENCE[28], IC_StringKeys.AUD_SILENCE[29], IC_StringKeys.AUD_SILENCE[30], IC_StringKeys.AUD_SILENCE[31], 
			"dFiberSelError"
		};
	
	/**
	 * Display text for the ALARM_LIST_KEYS entry at the same index, so both arrays must keep the
	 * same length and order.
	 */
	public static final String[] ALARM_LIST_STR =
		{
			"Cooling Fan 1", "FPGA 1", "Data Flash", "AES receiver 1", "AES receiver 2",
			"AES receiver 3", "AES receiver 4", "AES receiver 5", "AES receiver 6", "AES receiver 7", "AES receiver 8",
			"Rear", "Reference Presence", LEX.GenericKeys[200], "Manual Freeze", "Color Bars & Tone", "Input Carrier", "Input Video Error",
			"AES1 Presence", "AES2 Presence", "AES3 Presence", "AES4 Presence", "AES5 Presence", "AES6 Presence", "AES7 Presence", "AES8 Presence",
			LEX.TITLE_CH_SILENCE[0], LEX.TITLE_CH_SILENCE[1], LEX.TITLE_CH_SILENCE[2], LEX.TITLE_CH_SILENCE[3], LEX.TITLE_CH_SILENCE[4], LEX.TITLE_CH_SILENCE[5], LEX.TITLE_CH_SILENCE[6], LEX.TITLE_CH_SILENCE[7],
			LEX.TITLE_CH_SILENCE[8], LEX.TITLE_CH_SILENCE[9], LEX.TITLE_CH_SILENCE[10], LEX.TITLE_CH_SILENCE[11], LEX.TITLE_CH_SILENCE[12], LEX.TITLE_CH_SILENCE[13], LEX.TITLE_CH_SILENCE[14], LEX.TITLE_CH_SILENCE[15],
			LEX.TITLE_CH_SILENCE[16], LEX.TITLE_CH_SILENCE[17], LEX.TITLE_CH_SILENCE[18], LEX.TITLE_CH_SILENCE[19], LEX.TITLE_CH_SILENCE[20], LEX.TITLE_CH_SILENCE[21], LEX.TITLE_CH_SILENCE[22], LEX.TITLE_CH_SILENCE[23],
			LEX.TITLE_CH_SILENCE[24], LEX.TITLE_CH_SILENCE[25], LEX.TITLE_CH_SILENCE[26], LEX.TITLE_CH_SILENCE[27], LEX.TITLE_CH_SILENCE[28], LEX.TITLE_CH_SILENCE[29], LEX.TITLE_CH_SILENCE[30], LEX.TITLE_CH_SILENCE[31],
			"Fiber Selection Error"
		};	

}
