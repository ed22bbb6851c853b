/*
 * Builds the descriptor tables for a card's control parameters. Class initialization first fills
 * shared choice and status arrays, label lists and index constants. initStaticMap then registers
 * descriptors in a caller-supplied map, each wrapped in an MTParameter: a choice list, a status
 * list, a slider or a plain-text descriptor. In this file status lists are wrapped with 23 and
 * last argument 1, choice lists with 22 and 2, sliders with 21 and 1, and plain text with 24 and
 * 1. Many keys share one MTParameter and many descriptors share one array such as onOffChoice, so
 * changing one in place changes every key that points to it. initStaticMap ends by calling
 * rcp200_initMetadataStaticInfo, and because Map.put replaces, a key registered twice keeps only
 * its later value.
 */
package com.briberia.densite.card.MuxDemux3XX1.service;

import com.briberia.densite.coreconstants.DSP700Constants;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTStatus;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import com.briberia.densite.coreconstants.CommonDolbyDecoderConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParamInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.module.videometadata.interfaces.VideoMetadataConstants;
import java.util.Map;
import com.briberia.densite.coreconstants.Metadata_Interface;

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
	/**
	 * Declared without a value and assigned only by the third static block below, so code that ran
	 * earlier in class initialization would see null here.
	 */
	public static MTStatus[] onOffStatus;
	
	/**
	 * Java runs field initializers and static blocks in textual order, so the two-slot array
	 * declared just above already exists when this block fills it. Class initialization completes
	 * before any static method runs, so initStaticMap always finds onOffChoice filled.
	 */
	static
	{
		// Every descriptor that reuses onOffChoice exposes these two entries at positions 0 and 1,
		// and neither entry carries a short text.
		onOffChoice[0] = new MTChoice(LEX.GenericKeys[19],	null,			true);
		onOffChoice[1] = new MTChoice(LEX.GenericKeys[18],		null,		true);
		
	}
	
	/**
	 * Special choices for off/auto
	 */
	static MTChoice[] choicesOffAuto = new MTChoice[2];
	/**
	 * choicesOffAuto is shared by the VBI insert descriptor and by all eight sample rate converter
	 * entries, so editing one of its elements changes all of them.
	 */
	static 
	{
		choicesOffAuto[0] = new MTChoice(LEX.GenericKeys[19],		null,			true);
		// Unlike onOffChoice, the second entry carries a short text, taken from
		// LEX.GenericKeys_RCP at the same index, 75, as its long text.
		choicesOffAuto[1] = new MTChoice(LEX.GenericKeys[75],		LEX.GenericKeys_RCP[75],	true);
	}
	
	/**
	 * Status for on/off monitoring
	 */	
	static 
	{	
		// Many status descriptors in initStaticMap and in the metadata presence blocks point at
		// this one array, so it must keep exactly these two entries in this order.
		onOffStatus = new MTStatus[2];
		// The third arguments are 0 and 1. Some two-entry arrays in initStaticMap, such as the one
		// for dLocalConfig, use 1 and 2 instead, so those arrays are not interchangeable with this
		// one.
		onOffStatus[0] = new MTStatus(LEX.GenericKeys[19],		null,	0);
		onOffStatus[1] = new MTStatus(LEX.GenericKeys[18],		null,	1);
	}
	
	/**
	 * Choices for AGC ratio
	 */
	static MTChoice[]				AGC_RATIO						= new MTChoice[DSP700Constants.DSP700_RATIO_TABLE.length];
	
	/**
	 * AGC_RATIO was sized from DSP700Constants.DSP700_RATIO_TABLE.length at its declaration, which
	 * runs before this block. The loop therefore fills every slot, one choice per table entry in
	 * table order, with no short text. The same array backs both the input ratio descriptor and
	 * the multiband ratio descriptor.
	 */
	static 
	{
		for (int i = 0; i < AGC_RATIO.length; i++)
		{
			AGC_RATIO[i] = new MTChoice(DSP700Constants.DSP700_RATIO_TABLE[i], null, true);
		}
	}
	
	/**
	 * META_DATA and META_DATA_RCP are parallel: position k of one is the long text and position k
	 * of the other the short text of the same choice. The dMetaDataInsert descriptor puts a LEX
	 * entry first, so its choice 1 is META_DATA[0] and its choice 2 is META_DATA[1].
	 */
	static final String				META_DATA[]				= {"From ABUS", "Fixed PCM"};
	static final String				META_DATA_RCP[]			= {"ABUS", "PCM"};
	/**
	 * Sixteen labels at positions 0 to 15, with the gap between them widening from 2 seconds to 30
	 * seconds. The position, not the number in the text, is the index, so position 8 reads 50 sec.
	 */
	static String					DELAY_SEC[]				= {	"3 sec", "5 sec", "7 sec", "10 sec",
																"15 sec", "20 sec", "30 sec", "40 sec",
																"50 sec", "60 sec", "90 sec", "120 sec",
																"180 sec", "210 sec", "240 sec", "255 sec"};
	
	/**
	 * A single choice, the same LEX key that opens abusSel_V_A1 and abusSel_V_A1_A2, so all three
	 * selector lists agree at position 0.
	 */
	public static MTChoice[]	abusSel_V				 =	
		{
			new MTChoice(LEX.GenericKeys[121],		null,	true),
		};

	/**
	 * Four rows of two consecutive channel numbers: row r holds 2r+1 and 2r+2, so row 2 is 5 and
	 * 6. paramExt has the same four-row shape.
	 */
	static String					chExt[][]  		=
	{
		{"1","2"},
		{"3","4"},
		{"5","6"},
		{"7","8"},
	};
	
	/**
	 * Row r holds 17+2r and 18+2r, so row 0 is 17 and 18 and row 3 is 23 and 24. It has the same
	 * four rows as chExt, so a row index valid for one is valid for the other.
	 */
	static String					paramExt[][]	=
	{
		{"17","18"},
		{"19","20"},
		{"21","22"},
		{"23","24"},
	};

	/**
	 * Eight rows, twice as many as chExt. The first four rows equal chExt, and row r again holds
	 * 2r+1 and 2r+2, ending with 15 and 16 at row 7.
	 */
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
	 * Same contents as chExtOu1, so for this table the channel pair and the parameter pair of a
	 * row are the same numbers.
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

	/**
	 * Same eight channel pairs as chExtOu1; only the matching parameter table, paramExtOu2,
	 * differs.
	 */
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
	 * Row r holds 25+2r and 26+2r, so row 0 is 25 and 26 and row 7 is 39 and 40. The numbering
	 * continues after the 17 to 24 of paramExt.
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
	 * Eight labels: two taken from LEX.GenericKeys at 38 and 39, then six literal reference format
	 * texts.
	 */
	public static final String[] REF_PRESENCE_STR = new String[]{LEX.GenericKeys[38], LEX.GenericKeys[39], 
		"1080i59.94Hz", "1080i50 Hz", "720p59.94 Hz", "720p50 Hz", "URS 29.97 Hz", "URS 25 Hz"};
	
	static final String			IN1_STATUSS							= "Input 1 status";
	
	static final String			IN2_STATUSS							= "Input 2 status";

    static final String					STATUS_NOT_USED						= "Status available in Key/Fill mode only";
	/**
	 * Eight labels with uneven gaps: 2 dB between the first four, then 1, 1, 2 and 1. So position
	 * 4 is -27 and position 7 is -31.
	 */
	static final String					DIALNORM_DATA[]						= {"-20", "-22", "-24", "-26", "-27", "-28", "-30", "-31"};
	/**
	 * Two rows of 32 labels, one label per channel position 0 to 31. The second row equals the
	 * first except that positions 8 to 15 read A - 1 to A - 8 instead of V - 9 to V - 16. Picking
	 * a row decides which labels those eight positions get.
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
	 * Same shape and positions as CH_DNMIX, with the spaces around the dash removed. Row and
	 * position must stay aligned between the two tables, so an edit to one needs the matching edit
	 * in the other.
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
	 * Seventeen labels where position n names n frames, with the millisecond figure rising by
	 * about 33.3 per step, so position 3 reads 100 msec. DELAY_FRAMES_50 and DELAY_FRAMES_RCP have
	 * the same 17 positions.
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
	 * Position n names n frames at 40 ms each, so position 5 reads 200 msec and position 16 reads
	 * 640 msec.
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
	 * Short form shared by both frame tables: the same 17 positions, 0FRM to 16FRM, with no time
	 * figure, since that figure depends on the frame rate.
	 */
	static final String					DELAY_FRAMES_RCP[] = {	"0FRM", "1FRM", "2FRM", "3FRM","4FRM", "5FRM",
																"6FRM", "7FRM", "8FRM", "9FRM","10FRM", "11FRM",
																"12FRM", "13FRM","14FRM", "15FRM","16FRM"};
	
	/**
	 * Both arrays are created and filled by the static block below. They are null only during
	 * class initialization, before that block has run.
	 */
	public static MTChoice[]	abusSel_V_A1;
	public static MTChoice[]	abusSel_V_A1_A2;
	
	static 
	{
		// abusSel_V_A1 holds two entries and abusSel_V_A1_A2 three. Each longer list repeats the
		// shorter one first, so positions 0 and 1 mean the same choice in both, and position 2
		// exists only in the three-entry list.
		abusSel_V_A1 = new MTChoice[2];
		abusSel_V_A1[0] = new MTChoice(LEX.GenericKeys[121],	null,								true);
		abusSel_V_A1[1] = new MTChoice(LEX.GenericKeys[119],		null,							true);
		// New MTChoice objects, not the elements of abusSel_V_A1, so the two lists share no
		// element objects.
		abusSel_V_A1_A2 = new MTChoice[3];
		abusSel_V_A1_A2[0] = new MTChoice(LEX.GenericKeys[121],	null, true);
		abusSel_V_A1_A2[1] = new MTChoice(LEX.GenericKeys[119], null, true);
		abusSel_V_A1_A2[2] = new MTChoice(LEX.GenericKeys[120], null, true);
	}
	
	/**
	 * Seven consecutive codes, 0 to 6, one for each combination spelled out in the constant name,
	 * with no gaps, so they can serve as array positions.
	 */
	public static final int			SRC_TYPE_V						= 0;						
	public static final int			SRC_TYPE_V_A1					= 1;						
	public static final int			SRC_TYPE_V_A1_E1					= 2;						
	public static final int			SRC_TYPE_V_A1_A2					= 3;						
	public static final int			SRC_TYPE_V_A1_E1_A2					= 4;						
	public static final int			SRC_TYPE_V_A1_A2_E2						= 5;						
	public static final int			SRC_TYPE_V_A1_E1_A2_E2						= 6;						
	
	/**
	 * NumberFormat.getInstance() returns a formatter for the default locale. The cast succeeds
	 * when that formatter is a DecimalFormat, which the JDK's own locale providers return, and the
	 * decimal separator in the output follows that locale.
	 */
	public static 				DecimalFormat decimalTimingFormat	= (DecimalFormat) NumberFormat.getInstance();
	
	static
	{
		// The pattern #.## prints at most two fraction digits, drops trailing zeros and rounds
		// half-even by default: 2.0 prints as 2, 1.5 as 1.5 and 1.256 as 1.26. A static block is
		// needed because applyPattern returns void and so cannot be chained onto the field
		// initializer.
		decimalTimingFormat.applyPattern("#.##");
	}
	
	/**
	 * These titles match literals typed again in initStaticMap for the embed and serial status
	 * descriptors. VANC_STR_2 is built from VANC_STR_1, so renaming the first also changes the
	 * second.
	 */
	static final String VANC_STR_1					= "VANC Stream";
	static final String VANC_STR_2					= VANC_STR_1 + " 2";
	static final String RS422						= "RS-422";
	static final String DEC1						= "Decoder 1";
	static final String DEC2						= "Decoder 2";
	
	/**
	 * Maps each code 0 to 31 to a position in RCP200_AFD_TO_SUPPORTED_VALUES_SET. For a code
	 * listed there it returns that code's position, so code 13 gives 7, and SET[7] is 13 again.
	 * Unlisted codes below 16 (0, 1, 5, 6, 7, 12) fall back to position 0. Unlisted codes from 16
	 * up (16, 17, 21, 22, 23, 28) fall back to position 10, so code 17 gives 10, whose SET entry
	 * is 18.
	 */
	static final int RCP200_AFD_TO_SUPPORTED_VALUES[] = new int[] {0,0,0,1,2,0,0,0,3,4,5,6,0,7,8,9,10,10,10,11,12,10,10,10,13,14,15,16,10,17,18,19};
	/**
	 * Twenty codes in ascending order. Its length is the largest value in
	 * RCP200_AFD_TO_SUPPORTED_VALUES plus one (19 + 1), so any result of that table is a valid
	 * index here. Adding a code here means renumbering the positions stored in that table.
	 */
	static final int RCP200_AFD_TO_SUPPORTED_VALUES_SET[] = new int[] {2,3,4,8,9,10,11,13,14,15,18,19,20,24,25,26,27,29,30,31};
	
	/**
	 * Eight choices built from LEX.GenericKeys and LEX.GenericKeys_RCP at indexes 122 to 129, with
	 * the long and short texts of each choice taken from the same index.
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
	 * The first eight entries repeat channelSel_8 as new objects. Positions 8 to 15 then jump to
	 * LEX indexes 192 to 199, so past position 7 the key index is no longer the position plus 122.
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
	 * Positions 0 to 15 repeat channelSel_16. Positions 16 to 31 are literal texts CH 17 to CH 32
	 * with short forms 17 to 32, so position p names channel p+1 throughout.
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
	 * Positions in ALARM_LIST_KEYS and ALARM_LIST_STR. For example, 26 is where both lists hold
	 * the first of 32 silence entries, and 58 is the last position. The gaps, 4 to 10 and 19 to
	 * 25, hold the remaining AES receiver and AES presence entries.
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
	 * For each ALARM_* position from 11 upward, the matching START_ALARM_* value is that position
	 * minus 10: rear 11 gives 1, video error 17 gives 7, AES presence 18 gives 8, silence 26 gives
	 * 16 and fiber 58 gives 48. The eleven list positions 0 to 10 have no separate START value;
	 * START_ALARM_HARD is 0.
	 */
	public static final int START_ALARM_HARD			= 0;		
	public static final int START_ALARM_REAR			= 1;	
	public static final int START_ALARM_REF_MISSING	= 2;
	public static final int START_ALARM_REF_MISMATCH	= 3;
	public static final int START_ALARM_FREEZE		= 4;	
	public static final int START_ALARM_TEST			= 5;		
	public static final int START_ALARM_CARRIER		= 6;	
	public static final int START_ALARM_VID_ERROR	= 7;
	/**
	 * START_ALARM_AES_IDX to START_ALARM_CH_IDX spans 8 values, and START_ALARM_CH_IDX to
	 * START_ALARM_FIBER spans 32. These are the sizes of the AES presence run and the channel
	 * silence run in the alarm lists.
	 */
	public static final int START_ALARM_AES_IDX		= 8;
	public static final int START_ALARM_CH_IDX		= 16;
	public static final int START_ALARM_FIBER		= 48;
	
	
	/**
	 * 59 keys, positions 0 to 58, parallel to ALARM_LIST_STR: eleven entries for fan, FPGA, data
	 * flash and the eight AES receivers, seven single entries at 11 to 17, eight AES presence keys
	 * at 18 to 25, 32 silence keys from IC_StringKeys.AUD_SILENCE at 26 to 57, and the fiber key
	 * at 58.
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
	 * Display texts that match ALARM_LIST_KEYS position by position, 59 entries. Position 13 and
	 * positions 26 to 57 come from LEX. Any change to either list must keep both lists the same
	 * length and in the same order.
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




	/**
	 * Fills staticMap section by section: video, then audio metadata, DSP700, dynamics, card
	 * options, Dolby decoder and encoder, fiber, Ja processing and lipsync. It then hands the same
	 * map to rcp200_initMetadataStaticInfo. The map is raw, so String keys and MTParameter values
	 * hold only by convention. A null map throws NullPointerException at the first put, and
	 * entries already in the map under the same keys are replaced.
	 */
	public static void initStaticMap(Map staticMap)
	{
		// These locals are reused across blocks. Most blocks assign a fresh MTStatusInfo or
		// MTChoiceInfo before setting fields, but a few put the previous object again under new
		// keys, such as vDOLBYPres and the four keys after it. So reassign before changing a
		// field, or an entry already in the map changes too.
		MTStatusInfo stInfo;
		MTChoiceInfo chInf;
		MTStatus[] st;


		/* vVideo */

		/* vStatus */
		stInfo = new MTStatusInfo();
		stInfo.name = "Input Status";
		// The array takes its length from XVPCommonConstants.IN_STATUSES_STR, but the two loops
		// fill only positions 0 to 19. The table therefore needs at least 20 names, and any
		// positions beyond 19 stay null.
		stInfo.status = new MTStatus[XVPCommonConstants.IN_STATUSES_STR.length];

		// Positions 0 to 15 get level 1 and positions 16 to 19 get level 3. Only the position
		// decides the level, so inserting a name into the table shifts which names fall on each
		// side of the split.
		for (int i = 0; i <= 15; i++)
			stInfo.status[i] = new MTStatus(XVPCommonConstants.IN_STATUSES_STR[i], null, 1);

		for (int i = 16; i <= 19; i++)
			stInfo.status[i] = new MTStatus(XVPCommonConstants.IN_STATUSES_STR[i], null, 3);

		// The key is the parameter name with _INFO appended, the pattern followed by the other
		// literal keys in this method.
		staticMap.put("vStatus_INFO", new MTParameter(stInfo, 23, true, 1));


		/* vHDOutLevel */
		chInf = new MTChoiceInfo();
		// Position 0 comes from LEX.GenericKeys[75], the same key used in choicesOffAuto and in
		// the detection mode list. Two literal level names follow, and none of the three has a
		// short text.
		chInf.name = "Preferred Level";
		chInf.choices = new MTChoice[3];
		chInf.choices[0] = new MTChoice(LEX.GenericKeys[75], null, true);
		chInf.choices[1] = new MTChoice("Level A", null, true);
		chInf.choices[2] = new MTChoice("Level B", null, true);
		staticMap.put("vHDOutLevel_INFO", new MTParameter(chInf, 22, true, 2));


		/* vCD1 */
		st = new MTStatus[2];
		// Position 0 gets level 3 and position 1 level 1, which onOffStatus (0 then 1) does not
		// provide, so this block builds its own array.
		st[0] = new MTStatus(LEX.GenericKeys[173], null, 3);
		st[1] = new MTStatus(LEX.GenericKeys[0], null, 1);

		stInfo = new MTStatusInfo();
		stInfo.name = "Input 1";
		stInfo.status = st;
		staticMap.put("vCD1_INFO", new MTParameter(stInfo, 23, true, 1));


		/* vMinDelayMode */
		chInf = new MTChoiceInfo();
		chInf.name = "Minimum Delay";
		// Assigns the shared onOffChoice array itself, not a copy. This descriptor and every other
		// one given onOffChoice see any change to its elements.
		chInf.choices = onOffChoice;
		staticMap.put("vMinDelayMode_INFO", new MTParameter(chInf, 22, true, 2));


		/* avTestStatus */
		stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[84];
		// Four entries: position 0 has level 1 and the three test entries have level 2. Positions
		// 1 and 2 pass an empty short text. Position 3 takes its long text from GenericTitles[275]
		// but its short text from GenericKeys_RCP[83], two different tables.
		stInfo.status = new MTStatus[4];
		stInfo.status[0] = new MTStatus(LEX.GenericKeys[63], LEX.GenericKeys_RCP[63],
				1);
		stInfo.status[1] = new MTStatus("Color Bars and Tone", "", 2);
		stInfo.status[2] = new MTStatus("Out-of-Service Lip-Sync Test Pattern", "", 2);
		stInfo.status[3] = new MTStatus(LEX.GenericTitles[275], LEX.GenericKeys_RCP[83],
				2);

		staticMap.put("avTestStatus_INFO", new MTParameter(stInfo, 23, true, 1));


		/* dUrsType */
		chInf = new MTChoiceInfo();
		chInf.name = LEX.GenericTitles[56];
		chInf.choices = new MTChoice[3];
		// Position 0 takes both texts from index 19 of the LEX key tables. Positions 1 and 2 are
		// literal texts whose short forms drop the URS prefix.
		chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], LEX.GenericKeys_RCP[19], true);
		chInf.choices[1] = new MTChoice("URS 29.97 Hz", "2997 Hz", true);
		chInf.choices[2] = new MTChoice("URS 25 Hz", "25 Hz", true);

		staticMap.put("dUrsType_INFO", new MTParameter(chInf, 22, true,
				2));


		/* vRefURS2997Presence */
		stInfo = new MTStatusInfo();
		// The leading space is part of the title and is kept as written, as in the URS 25 Hz and
		// External titles below.
		stInfo.name = " URS 29.97 Hz";
		// These four reference presence descriptors each wrap onOffStatus in their own
		// MTStatusInfo, so they share status entries but not titles.
		stInfo.status = onOffStatus;

		staticMap.put("vRefURS2997Presence_INFO", new MTParameter(stInfo, 23, true, 1));


		/* vRefURS25Presence */
		stInfo = new MTStatusInfo();
		stInfo.name = " URS 25 Hz";
		stInfo.status = onOffStatus;

		staticMap.put("vRefURS25Presence_INFO", new MTParameter(stInfo, 23, true, 1));


		/* dRefExtPres */
		stInfo = new MTStatusInfo();
		stInfo.name = " External";
		stInfo.status = onOffStatus;

		staticMap.put("dRefExtPres_INFO", new MTParameter(stInfo, 23, true, 1));


		/* dRefURSPres */
		stInfo = new MTStatusInfo();
		stInfo.name = "URS";
		stInfo.status = onOffStatus;

		staticMap.put("dRefURSPres_INFO", new MTParameter(stInfo, 23, true, 1));


		/* dLocalConfig */
		stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[27];
		// A local two-entry array with levels 1 and 2, not onOffStatus, whose levels are 0 and 1.
		st = new MTStatus[2];
		st[0] = new MTStatus(LEX.GenericKeys[19], null, 1);
		st[1] = new MTStatus(LEX.GenericKeys[18], null, 2);
		stInfo.status = st;

		staticMap.put("dLocalConfig_INFO", new MTParameter(stInfo, 23, true, 1));


		/* dLoadFactory */
		chInf = new MTChoiceInfo();
		chInf.name = LEX.GenericTitles[28];
		chInf.choices = new MTChoice[2];
		// Position 0 pairs a literal long text with the short text at LEX index 32. Position 1
		// takes both its texts from index 33.
		chInf.choices[0] = new MTChoice("Load Factory...", LEX.GenericKeys_RCP[32], true);
		chInf.choices[1] = new MTChoice(LEX.GenericKeys[33], LEX.GenericKeys_RCP[33], true);

		staticMap.put("dLoadFactory_INFO", new MTParameter(chInf, 22, true,
				2));
		

		/* vVideoMode */
		chInf = new MTChoiceInfo();
		chInf.name = "Proc Mode";
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice("YCbCr", "YBR", true);
		chInf.choices[1] = new MTChoice("RGB", "RGB", true);
		staticMap.put("vVideoMode_INFO", new MTParameter(chInf, 22, true, 2));


		/* vFrzMode */
		chInf = new MTChoiceInfo();
		chInf.name = "Auto Freeze";
		chInf.choices = onOffChoice;
		staticMap.put("vFrzMode_INFO", new MTParameter(chInf, 22, true, 2));


		/* vFrzManual */
		chInf = new MTChoiceInfo();
		chInf.name = "Activate Manual Freeze";
		chInf.choices = onOffChoice;

		staticMap.put("vFrzManual_INFO", new MTParameter(chInf, 22, true, 2));


		/* audio group presence */

		stInfo = new MTStatusInfo();
		// One MTParameter is put under every key in XVPCommonConstants.AUD_GRPS_I. The loop at the
		// end of this audio block then replaces the first four of those keys with a second
		// parameter of identical content, so keys 0 to 3 and the rest point to different objects.
		stInfo.name = LEX.GenericTitles[140];
		st = new MTStatus[2];
		st[0] = new MTStatus(LEX.GenericKeys[154], null, 0);
		st[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
		stInfo.status = st;

		MTParameter paramAudio = new MTParameter(stInfo, 23, true, 1);
		for (int i = 0; i < XVPCommonConstants.AUD_GRPS_I.length; i++)
			staticMap.put(XVPCommonConstants.AUD_GRPS_I[i], paramAudio);


		/* vAesPresence */
		MTStatusInfo inf = new MTStatusInfo();
		inf.name = LEX.GenericTitles[140];
		// A new two-entry array with the same texts and levels as the audio group array above, not
		// shared with it. The eight keys of XVPCommonConstants.AUD_PRESENCE_AES_INFO all receive
		// this one parameter.
		MTStatus[] inStatuses = new MTStatus[2];
		inStatuses[0] = new MTStatus(LEX.GenericKeys[154], null, 0);
		inStatuses[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
		inf.status = inStatuses;

		paramAudio = new MTParameter(inf, 23, true, 1);

		// Bounded by 8, not by the table length, so AUD_PRESENCE_AES_INFO needs at least eight
		// keys, and only the first eight get an entry.
		for (int i = 0; i < 8; i++)
			staticMap.put(XVPCommonConstants.AUD_PRESENCE_AES_INFO[i], paramAudio);


		/* first four audio groups presence */
		MTStatusInfo inf2 = new MTStatusInfo();
		inf2.name = LEX.GenericTitles[140];
		MTStatus[] inStatuses2 = new MTStatus[2];
		inStatuses2[0] = new MTStatus(LEX.GenericKeys[154], null, 0);
		inStatuses2[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
		inf2.status = inStatuses2;

		paramAudio = new MTParameter(inf2, 23, true, 1);

		// Puts a fresh parameter under AUD_GRPS_I positions 0 to 3, replacing what the earlier
		// loop put there. Positions from 4 on keep the earlier shared parameter.
		for (int i = 0; i < 4; i++)
			staticMap.put(XVPCommonConstants.AUD_GRPS_I[i], paramAudio);


		/* dCardSystemConfig */
		chInf = new MTChoiceInfo();
		// Three choices from LEX keys 252 to 254, each with long and short texts from the same
		// index; the title comes from GenericTitles[245].
		chInf.name = LEX.GenericTitles[245];
		chInf.choices = new MTChoice[3];
		chInf.choices[0] = new MTChoice(LEX.GenericKeys[252], LEX.GenericKeys_RCP[252], true);
		chInf.choices[1] = new MTChoice(LEX.GenericKeys[253], LEX.GenericKeys_RCP[253], true);
		chInf.choices[2] = new MTChoice(LEX.GenericKeys[254], LEX.GenericKeys_RCP[254], true);
		staticMap.put("dCardSystemConfig_INFO", new MTParameter(chInf, 22, true, 2));
		/* Video End */
		

		/* Audio Start */

		// dMdPresenceDownmix
		stInfo = new MTStatusInfo();
		// The metadata presence status reuses onOffStatus. Its parameter is held in param, which
		// later blocks keep reassigning after each put.
		stInfo.name = "Metadata Presence";
		stInfo.status = onOffStatus;
		MTParameter param = new MTParameter(stInfo, 23, true, 1);
		staticMap.put("dMdPresenceDownmix_INFO", param);

		// Dialnorm
		stInfo = new MTStatusInfo();
		stInfo.name = "Dialnorm";

		// 33 entries. Positions 0 and 32 carry GenericKeys[267] with level 0, and positions 1 to
		// 31 carry -1 dBFS to -31 dBFS with level 1, so position 20 reads -20 dBFS.
		stInfo.status = new MTStatus[33];
		stInfo.status[0] = new MTStatus(LEX.GenericKeys[267], null, 0);
		// String.valueOf(-i) supplies the minus sign, so i = 31 gives -31 dBFS. The loop stops
		// before 32, leaving the last slot for the entry set just below.
		for (int i = 1; i < 32; i++)
			stInfo.status[i] = new MTStatus(String.valueOf(-i) + " dBFS", null, 1);

		// the last one
		stInfo.status[stInfo.status.length - 1] = new MTStatus(LEX.GenericKeys[267], null,
				0);

		param = new MTParameter(stInfo, 23, true, 1);
		staticMap.put("aDnMixDialnorm_INFO", param);


		// Center Mix Level
		MTStatus[] status = new MTStatus[XVPCommonConstants.DNMIX_LEVELS.length + 1];
		for (int i = 0; i < XVPCommonConstants.DNMIX_LEVELS.length; i++)
			status[i] = new MTStatus(XVPCommonConstants.DNMIX_LEVELS[i], null, 1);

		// the last one
		status[XVPCommonConstants.DNMIX_LEVELS.length] = new MTStatus(LEX.GenericKeys[267], null,
				0);

		stInfo = new MTStatusInfo();
		stInfo.name = "Center Mix Level";
		stInfo.status = status;
		param = new MTParameter(stInfo, 23, true, 1);
		staticMap.put("aDnMixCenterLevelStatus_INFO", param);

		// Surround Mix Level
		stInfo = new MTStatusInfo();
		stInfo.name = "Surround Mix Level";
		// Reuses the status array built for the center mix level, so both descriptors list the
		// same entries at the same positions.
		stInfo.status = status;

		param = new MTParameter(stInfo, 23, true, 1);
		staticMap.put("aDnMixSurrLevelStatus_INFO", param);


		// Aux Channel Mode
		stInfo = new MTStatusInfo();
		stInfo.name = "Mode";

		// Positions 0 and 3 carry level 0, and the two LEX entries between them level 1. Position
		// 0 is a literal text with no short form.
		stInfo.status = new MTStatus[4];
		stInfo.status[0] = new MTStatus("N.I.", null, 0);
		stInfo.status[1] = new MTStatus(LEX.GenericKeys[322], LEX.GenericKeys_RCP[322],
				1);
		stInfo.status[2] = new MTStatus(LEX.GenericKeys[323], LEX.GenericKeys_RCP[323],
				1);
		stInfo.status[3] = new MTStatus(LEX.GenericKeys[267], LEX.GenericKeys_RCP[267],
				0);

		staticMap.put("dAuxChModeStatus_INFO", new MTParameter(stInfo, 23, true, 1));


		// Program Config
		chInf = new MTChoiceInfo();
		chInf.name = "Program Config";
		// Twenty-four choices from LEX.DOLBY_PROGRAM_NAMES2 positions 0 to 23. Positions 24 to 36
		// of the same table feed the AC3 program status later, so only the first 24 names belong
		// to this list.
		chInf.choices = new MTChoice[24];
		for (int i = 0; i < chInf.choices.length; i++)
			chInf.choices[i] = new MTChoice(LEX.DOLBY_PROGRAM_NAMES2[i], null, true);

		param = new MTParameter(chInf, 22, true, 2);
		// Both keys, positions 0 and 1 of METADATA_CURR_SEG1_PROG_CONF_INFO, receive the same
		// parameter object.
		staticMap.put(DolbyMetadataConstants.METADATA_CURR_SEG1_PROG_CONF_INFO[0], param);
		staticMap.put(DolbyMetadataConstants.METADATA_CURR_SEG1_PROG_CONF_INFO[1], param);


		// Insert embeded status
		stInfo = new MTStatusInfo();
		// These literal titles equal VANC_STR_1, VANC_STR_2 and RS422 from the top of the class,
		// written out again.
		stInfo.name = "VANC Stream";
		stInfo.status = onOffStatus;
		staticMap.put("dMDStatusEmbed1_INFO", new MTParameter(stInfo, 23, true, 1));


		// Insert embeded status2
		stInfo = new MTStatusInfo();
		stInfo.name = "VANC Stream 2";
		stInfo.status = onOffStatus;
		staticMap.put("dMDStatusEmbed2_INFO", new MTParameter(stInfo, 23, true, 1));


		// Insert serial status
		stInfo = new MTStatusInfo();
		stInfo.name = "RS-422";
		stInfo.status = onOffStatus;
		staticMap.put("dMDStatusRS422_INFO", new MTParameter(stInfo, 23, true, 1));


		// dMDCfgHold
		chInf = new MTChoiceInfo();
		chInf.name = "Hold";
		chInf.choices = onOffChoice;
		param = new MTParameter(chInf, 22, true, 2);
		// Both hold keys share one parameter, and that parameter shares onOffChoice with the other
		// on/off choice descriptors.
		staticMap.put("dMDCfgHold_INFO", param);
		staticMap.put("dMDCfgHold2_INFO", param);


		// dMdPresenceEmbed1
		stInfo = new MTStatusInfo();
		stInfo.name = "Presence";
		stInfo.status = onOffStatus;

		param = new MTParameter(stInfo, 23, true, 1);
		staticMap.put("dMdPresenceEmbed1_INFO", param);


		// SDID
		MTChoice[] choices = new MTChoice[9];
		// The loop runs 1 to 9 and writes to i - 1, so positions 0 to 8 read 01 to 09. The fixed 0
		// prefix gives two digits only while i stays below 10.
		for (int i = 1; i <= 9; i++)
			choices[i - 1] = new MTChoice("0" + i, null, true);

		MTChoiceInfo chInfo = new MTChoiceInfo();
		chInfo.name = "SDID";
		chInfo.choices = choices;

		param = new MTParameter(chInfo, 22, true, 2);
		// Both SDID keys share this one parameter, so the two SDID selectors always offer the same
		// nine choices.
		staticMap.put("aDolbyDetect_SDID1_INFO", param);
		staticMap.put("aDolbyDetect_SDID2_INFO", param);


		// dMdPresenceEmbed2
		stInfo = new MTStatusInfo();
		stInfo.name = "Presence";
		stInfo.status = onOffStatus;

		param = new MTParameter(stInfo, 23, true, 1);
		staticMap.put("dMdPresenceEmbed2_INFO", param);


		// dMdPresenceSerial
		stInfo = new MTStatusInfo();
		stInfo.name = "Serial metadata presence";
		stInfo.status = onOffStatus;

		param = new MTParameter(stInfo, 23, true, 1);
		staticMap.put("dMdPresenceSerial_INFO", param);


		// dMdPresenceDolbyDec1
		stInfo = new MTStatusInfo();
		stInfo.name = "Dolby decoder slot 1 metadata presence";
		stInfo.status = onOffStatus;

		param = new MTParameter(stInfo, 23, true, 1);
		staticMap.put("dMdPresenceDolbyDec1_INFO", param);


		// dMdPresenceDolbyDec2
		stInfo = new MTStatusInfo();
		stInfo.name = "Dolby decoder slot 2 metadata presence";
		stInfo.status = onOffStatus;

		param = new MTParameter(stInfo, 23, true, 1);
		staticMap.put("dMdPresenceDolbyDec2_INFO", param);


		// dMdPresenceAbus1
		stInfo = new MTStatusInfo();
		stInfo.name = "A1 Card Metadada Presence";
		stInfo.status = onOffStatus;

		param = new MTParameter(stInfo, 23, true, 1);
		staticMap.put("dMdPresenceAbusA1_INFO", param);


		// dMdPresenceAbus2
		stInfo = new MTStatusInfo();
		stInfo.name = "A2 Card Metadada Presence";
		stInfo.status = onOffStatus;

		param = new MTParameter(stInfo, 23, true, 1);
		staticMap.put("dMdPresenceAbusA2_INFO", param);


		// dAbusA1Pres
		stInfo = new MTStatusInfo();
		// One local array with levels 0 and 1 backs all four card and module presence descriptors
		// below. Each descriptor has its own title but the same st array.
		stInfo.name = " A1 Card Presence";
		st = new MTStatus[2];
		st[0] = new MTStatus(LEX.GenericKeys[19], null, 0);
		st[1] = new MTStatus(LEX.GenericKeys[18], null, 1);
		stInfo.status = st;

		staticMap.put("dAbusA1Pres_INFO", new MTParameter(stInfo, 23, true, 1));

		// dAbusA2Pres
		stInfo = new MTStatusInfo();
		stInfo.name = " A2 Card Presence";
		// st is not reassigned until the card option section, so the A1 and A2 card descriptors
		// and both module descriptors point to the same array.
		stInfo.status = st;

		staticMap.put("dAbusA2Pres_INFO", new MTParameter(stInfo, 23, true, 1));


		// dAbusE1Pres
		stInfo = new MTStatusInfo();
		stInfo.name = "A1 Module Presence";
		stInfo.status = st;

		staticMap.put("dAbusE1Pres_INFO", new MTParameter(stInfo, 23, true, 1));


		// dAbusE2Pres
		stInfo = new MTStatusInfo();
		stInfo.name = "A2 Module Presence";
		stInfo.status = st;

		staticMap.put("dAbusE2Pres_INFO", new MTParameter(stInfo, 23, true, 1));


		// aSampleRateConv
		String[] AES =
			{
			"AES 1", "AES 2", "AES 3", "AES 4", "AES 5", "AES 6", "AES 7", "AES 8" };
		// Eight iterations pair AES[i] as title with key AUD_SAMPLE_RATE_CONV_AES_I[i], so that
		// key table needs at least eight entries. Each channel gets its own descriptor and
		// parameter, but all share choicesOffAuto.
		for (int i = 0; i < 8; i++)
		{
			chInf = new MTChoiceInfo();
			chInf.name = AES[i];
			chInf.choices = choicesOffAuto;
			param = new MTParameter(chInf, 22, true, 2);
			staticMap.put(XVPCommonConstants.AUD_SAMPLE_RATE_CONV_AES_I[i], param);
		}


		// dDSP700Preset
		chInfo = new MTChoiceInfo();
		chInfo.name = "Preset";
		// Six choices from DSP700Constants.DSP700_PRESETS positions 0 to 5, so the preset table
		// must hold at least six names.
		choices = new MTChoice[6];

		for (int i = 0; i < 6; i++)
			choices[i] = new MTChoice(DSP700Constants.DSP700_PRESETS[i], null, true);

		chInfo.choices = choices;

		param = new MTParameter(chInfo, 22, true, 2);
		// Each key joins a module prefix, an AGC prefix and a suffix, giving four keys for the 2 x
		// 2 combinations of IC_StringKeys.MODULES[0..1] and DSP700Constants.DSP700_AGC[0..1]. All
		// four keys share one parameter.
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700Preset_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700Preset_INFO", param);

		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700Preset_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700Preset_INFO", param);


		// dDSP700AGCCtrl
		chInfo = new MTChoiceInfo();
		chInfo.name = "Mode";
		chInfo.choices = new MTChoice[2];
		chInfo.choices[0] = new MTChoice("OFF", null, true);
		chInfo.choices[1] = new MTChoice("2.0", null, true);

		param = new MTParameter(chInfo, 22, true, 2);
		// Only the DSP700_AGC[1] combinations get this mode parameter, for both modules; the
		// AGC[0] keys get no entry here.
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCCtrl_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCCtrl_INFO", param);


		// dDSP700AGCCtrlBypass
		chInfo = new MTChoiceInfo();
		chInfo.name = "ALC Bypass";
		chInfo.choices = onOffChoice;

		param = new MTParameter(chInfo, 22, true, 2);
		// The bypass entry is registered only for DSP700_AGC[0], the opposite AGC index from the
		// mode entry above.
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCCtrlBypass_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCCtrlBypass_INFO", param);


		// dDSP700GateThresh
		MTSliderInfo slInfo = new MTSliderInfo("Gate Threshold", -90.0, 0.0, 1.0, 5, -21.0, LEX.GenericUnits[4]);
		// The gate slider and its Copy variant below differ only in title, yet they are separate
		// objects, so each key family can be changed on its own.
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700GateThresh_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700GateThresh_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700GateThresh_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700GateThresh_INFO", param);


		// dDSP700GateThreshCopy
		slInfo = new MTSliderInfo("IN AGC-Gate Threshold", -90.0, 0.0, 1.0, 5, -21.0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700GateThreshCopy_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700GateThreshCopy_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700GateThreshCopy_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700GateThreshCopy_INFO", param);


		// dDSP700FreezeThresh
		slInfo = new MTSliderInfo("Freeze Threshold", -90.0, 0.0, 1.0, 5, -31.0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700FreezeThresh_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700FreezeThresh_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700FreezeThresh_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700FreezeThresh_INFO", param);


		// dDSP700FreezeThreshCopy
		slInfo = new MTSliderInfo("IN AGC-Freeze Threshold", -90.0, 0.0, 1.0, 5, -31.0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700FreezeThreshCopy_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700FreezeThreshCopy_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700FreezeThreshCopy_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700FreezeThreshCopy_INFO", param);


		// dDSP700OutLimiterDrive
		slInfo = new MTSliderInfo("Limiter Drive", -6.0, 6.0, 0.25, 3, -5.0, LEX.GenericUnits[4]);
		// Unlike the gate and freeze sliders, the fourth argument is 0.25 rather than 1.0. The
		// sixth argument, -5.0, lies between the second and third.
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutLimiterDrive_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutLimiterDrive_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutLimiterDrive_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutLimiterDrive_INFO", param);


		// dDSP700OutLimiterDriveCopy
		slInfo = new MTSliderInfo("Final-Limiter Drive", -6.0, 6.0, 0.25, 3, -5.0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutLimiterDriveCopy_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutLimiterDriveCopy_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutLimiterDriveCopy_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutLimiterDriveCopy_INFO", param);


		// dDSP700OutMaster
		slInfo = new MTSliderInfo("Master Output Level", -36.0, 0.0, 1.0, 3, -13, LEX.GenericUnits[4]);
		// Master output is split by AGC index: the DSP700_AGC[0] keys get this object with -13 as
		// sixth argument, and the DSP700_AGC[1] keys get the one below with -11. Each object is
		// shared by both modules.
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutMaster_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutMaster_INFO", param);


		slInfo = new MTSliderInfo("Master Output Level", -36.0, 0.0, 1.0, 3, -11, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutMaster_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutMaster_INFO", param);


		// dDSP700OutMasterCopy
		slInfo = new MTSliderInfo("Final-Master Output Level", -36.0, 0.0, 1.0, 3, -13, LEX.GenericUnits[4]);
		// Same split as dDSP700OutMaster: -13 for AGC index 0 and -11 for AGC index 1.
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutMasterCopy_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutMasterCopy_INFO", param);


		slInfo = new MTSliderInfo("Final-Master Output Level", -36.0, 0.0, 1.0, 3, -11, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutMasterCopy_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutMasterCopy_INFO", param);


		// dDSP700AGCRatioInput
		chInfo = new MTChoiceInfo();
		chInfo.name = "Ratio";
		// Shares AGC_RATIO, whose choices come from DSP700Constants.DSP700_RATIO_TABLE; the
		// multiband ratio descriptor later uses the same array.
		chInfo.choices = AGC_RATIO;
		param = new MTParameter(chInfo, 22, true, 2);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRatioInput_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRatioInput_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRatioInput_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRatioInput_INFO", param);


		// aAgcRangeInput
		slInfo = new MTSliderInfo("Range", 0.0, 36.0, 1.0, 3, 25.0, LEX.GenericUnits[4]);
		// The map keys end in dDSP700AGCRangeInput_INFO, following the dDSP700AGC...Input pattern
		// of the other input-stage entries.
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRangeInput_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRangeInput_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRangeInput_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRangeInput_INFO", param);


		// aAgcProgAttackInput
		slInfo = new MTSliderInfo("Attack", 0.0, 100.0, 1, 4, 24.0, LEX.GenericUnits[1]);
		// Attack and release take their unit from LEX.GenericUnits[1], while the level and
		// threshold sliders use index 4.
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCAttackInput_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCAttackInput_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCAttackInput_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCAttackInput_INFO", param);


		// aAgcProgReleaseInput
		slInfo = new MTSliderInfo("Release", 0.0, 100.0, 1, 4, 42.0, LEX.GenericUnits[1]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCReleaseInput_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCReleaseInput_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCReleaseInput_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCReleaseInput_INFO", param);


		// dDSP700AGCThreshInput
		slInfo = new MTSliderInfo("Threshold", -18.0, 0.0, 1.0, 3, -14.0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCThreshInput_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCThreshInput_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCThreshInput_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCThreshInput_INFO", param);


		// enable/disable B1 inf:1 ratio
		chInfo = new MTChoiceInfo();
		// Five on/off descriptors, one per band B1 to B5. Each is keyed by
		// DSP700_AGC_RATIO_CTRL_INFO at band index 0 to 4, registered for all four module and AGC
		// combinations, and backed by onOffChoice.
		chInfo.name = "B1 Inf:1 Ratio Above Threshold";
		chInfo.choices = onOffChoice;

		param = new MTParameter(chInfo, 22, true, 2);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[0],param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[0],param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[0],param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[0],param);


		// enable/disable B2 inf:1 ratio
		chInfo = new MTChoiceInfo();
		chInfo.name = "B2 Inf:1 Ratio Above Threshold";
		chInfo.choices = onOffChoice;

		param = new MTParameter(chInfo, 22, true, 2);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[1],param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[1],param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[1],param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[1],param);
		

		// enable/disable B3 inf:1 ratio
		chInfo = new MTChoiceInfo();
		chInfo.name = "B3 Inf:1 Ratio Above Threshold";
		chInfo.choices = onOffChoice;

		param = new MTParameter(chInfo, 22, true, 2);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[2],param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[2],param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[2],param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[2],param);
		

		// enable/disable B4 inf:1 ratio
		chInfo = new MTChoiceInfo();
		chInfo.name = "B4 Inf:1 Ratio Above Threshold";
		chInfo.choices = onOffChoice;

		param = new MTParameter(chInfo, 22, true, 2);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[3],param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[3],param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[3],param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[3],param);
		

		// enable/disable B5 inf:1 ratio
		chInfo = new MTChoiceInfo();
		chInfo.name = "B5 Inf:1 Ratio Above Threshold";
		chInfo.choices = onOffChoice;

		param = new MTParameter(chInfo, 22, true, 2);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[4],param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[4],param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[4],param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[4],param);


		// dDSP700PEQFreq
		slInfo = new MTSliderInfo("B1 Center Frequency", 20, 20000, 1, 500, 23, "Hz");
		// The three center frequency sliders share their second and third arguments, 20 and 20000.
		// They differ in title and sixth argument (23, 2890 and 15530) and are keyed by
		// DSP700_PEQ_FREQ_INFO positions 0 to 2.
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_FREQ_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_FREQ_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_FREQ_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_FREQ_INFO[0], param);


		slInfo = new MTSliderInfo("B2 Center Frequency", 20, 20000, 1, 500, 2890, "Hz");
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_FREQ_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_FREQ_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_FREQ_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_FREQ_INFO[1], param);


		slInfo = new MTSliderInfo("B3 Center Frequency", 20, 20000, 1, 500, 15530, "Hz");
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_FREQ_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_FREQ_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_FREQ_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_FREQ_INFO[2], param);


		// dDSP700PEQGain
		slInfo = new MTSliderInfo("B1 Gain", -18, 18, 1, 3, 0, LEX.GenericUnits[4]);
		// The three gain sliders have identical numbers and differ only in title and key index,
		// yet each is its own object.
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[0], param);


		slInfo = new MTSliderInfo("B2 Gain", -18, 18, 1, 3, 0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[1], param);


		slInfo = new MTSliderInfo("B3 Gain", -18, 18, 1, 3, 0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[2], param);


		// dDSP700PEQBW
		slInfo = new MTSliderInfo("B1 Bandwidth", 0.01, 10, 0.01, 50, 1.5, "");
		// Bandwidth uses a fourth argument of 0.01 and an empty unit string. The sixth arguments,
		// 1.5, 2 and 1, are whole multiples of 0.01.
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[0], param);


		slInfo = new MTSliderInfo("B2 Bandwidth", 0.01, 10, 0.01, 50, 2, "");
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[1], param);


		slInfo = new MTSliderInfo("B3 Bandwidth", 0.01, 10, 0.01, 50, 1, "");
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[2], param);


		// dDSP700AGCRatioMband
		chInfo = new MTChoiceInfo();
		chInfo.name = "Ratio";
		chInfo.choices = AGC_RATIO;
		// A new descriptor titled Ratio, separate from the input ratio descriptor but backed by
		// the same AGC_RATIO array.
		param = new MTParameter(chInfo, 22, true, 2);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRatioMband_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRatioMband_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRatioMband_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRatioMband_INFO", param);


		// aAgcRangeMband
		slInfo = new MTSliderInfo("Range", 0.0, 36.0, 1.0, 3, 16.0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRangeMband_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRangeMband_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRangeMband_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRangeMband_INFO", param);


		// dDSP700AGCProgReleaseMband
		slInfo = new MTSliderInfo("Progressive Release", 0.0, 100, 1.0, 4, 50.0, LEX.GenericUnits[1]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCProgReleaseMband_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCProgReleaseMband_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCProgReleaseMband_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCProgReleaseMband_INFO", param);


		// dDSP700AGCAttack0
		slInfo = new MTSliderInfo("B1 Attack", 0.0, 100, 1.0, 4, 22.0, LEX.GenericUnits[1]);
		// Attack and release sliders are keyed by band 0 to 4 in DSP700_AGC_ATTACK_INFO and
		// DSP700_AGC_RELEASE_INFO. The sixth argument rises with the band, from 22 to 66 for
		// attack and from 56 to 84 for release.
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[0], param);


		// dDSP700AGCAttack1
		slInfo = new MTSliderInfo("B2 Attack", 0.0, 100, 1.0, 4, 32.0, LEX.GenericUnits[1]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[1], param);


		// dDSP700AGCAttack2
		slInfo = new MTSliderInfo("B3 Attack", 0.0, 100, 1.0, 4, 42.0, LEX.GenericUnits[1]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[2], param);


		// dDSP700AGCAttack3
		slInfo = new MTSliderInfo("B4 Attack", 0.0, 100, 1.0, 4, 46.0, LEX.GenericUnits[1]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[3], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[3], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[3], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[3], param);


		// dDSP700AGCAttack4
		slInfo = new MTSliderInfo("B5 Attack", 0.0, 100, 1.0, 4, 66.0, LEX.GenericUnits[1]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[4], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[4], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[4], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[4], param);


		// dDSP700AGCRelease1
		slInfo = new MTSliderInfo("B1 Release", 0.0, 100, 1.0, 4, 56.0, LEX.GenericUnits[1]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RELEASE_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RELEASE_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RELEASE_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RELEASE_INFO[0], param);


		// dDSP700AGCRelease2
		slInfo = new MTSliderInfo("B2 Release", 0.0, 100, 1.0, 4, 67.0, LEX.GenericUnits[1]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RELEASE_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RELEASE_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RELEASE_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RELEASE_INFO[1], param);


		// dDSP700AGCRelease3
		slInfo = new MTSliderInfo("B3 Release", 0.0, 100, 1.0, 4, 68.0, LEX.GenericUnits[1]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RELEASE_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RELEASE_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RELEASE_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RELEASE_INFO[2], param);


		// dDSP700AGCRelease4
		slInfo = new MTSliderInfo("B4 Release", 0.0, 100, 1.0, 4, 74.0, LEX.GenericUnits[1]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RELEASE_INFO[3], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RELEASE_INFO[3], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RELEASE_INFO[3], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RELEASE_INFO[3], param);


		// dDSP700AGCRelease5
		slInfo = new MTSliderInfo("B5 Release", 0.0, 100, 1.0, 4, 84.0, LEX.GenericUnits[1]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RELEASE_INFO[4], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RELEASE_INFO[4], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RELEASE_INFO[4], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RELEASE_INFO[4], param);


		// dDSP700AGCThresh1
		slInfo = new MTSliderInfo("B1 Threshold", -12.0, 12.0, 1.0, 4, 0, LEX.GenericUnits[4]);
		// The five band thresholds are identical apart from title and key index, each with 0 as
		// sixth argument, midway between -12 and 12.
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_THRESH_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_THRESH_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_THRESH_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_THRESH_INFO[0], param);


		// dDSP700AGCThresh2
		slInfo = new MTSliderInfo("B2 Threshold", -12.0, 12.0, 1.0, 4, 0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_THRESH_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_THRESH_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_THRESH_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_THRESH_INFO[1], param);


		// dDSP700AGCThresh3
		slInfo = new MTSliderInfo("B3 Threshold", -12.0, 12.0, 1.0, 4, 0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_THRESH_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_THRESH_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_THRESH_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_THRESH_INFO[2], param);


		// dDSP700AGCThresh4
		slInfo = new MTSliderInfo("B4 Threshold", -12.0, 12.0, 1.0, 4, 0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_THRESH_INFO[3], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_THRESH_INFO[3], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_THRESH_INFO[3], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_THRESH_INFO[3], param);


		// dDSP700AGCThresh5
		slInfo = new MTSliderInfo("B5 Threshold", -12.0, 12.0, 1.0, 4, 0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_THRESH_INFO[4], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_THRESH_INFO[4], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_THRESH_INFO[4], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_THRESH_INFO[4], param);


		// dDSP700AGCLimiterThresh1
		slInfo = new MTSliderInfo("B1 Limiter Threshold", 0.0, 18.0, 0.25, 5, 6.75, LEX.GenericUnits[4]);
		// Limiter thresholds have 0.25 as fourth argument, and each sixth argument (6.75, 9, 9.5,
		// 11.25 and 13) is a whole multiple of it; 6.75 is 27 steps of 0.25.
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[0], param);


		// dDSP700AGCLimiterThresh2
		slInfo = new MTSliderInfo("B2 Limiter Threshold", 0.0, 18.0, 0.25, 5, 9, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[1], param);


		// dDSP700AGCLimiterThresh3
		slInfo = new MTSliderInfo("B3 Limiter Threshold", 0.0, 18.0, 0.25, 5, 9.5, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[2], param);


		// dDSP700AGCLimiterThresh4
		slInfo = new MTSliderInfo("B4 Limiter Threshold", 0.0, 18.0, 0.25, 5, 11.25, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[3], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[3], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[3], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[3], param);


		// dDSP700AGCLimiterThresh5
		slInfo = new MTSliderInfo("B5 Limiter Threshold", 0.0, 18.0, 0.25, 5, 13.0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[4], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[4], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[4], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[4], param);


		// dDSP700AGCSoftClipThresh1
		slInfo = new MTSliderInfo("B1 Soft Clip Threshold", 0.0, 18.0, 1.0, 3, 6.0, LEX.GenericUnits[4]);
		// Only bands B1 and B2 get a soft clip slider, keyed by DSP700_AGC_SOFT_CLIP_THRESH_INFO
		// positions 0 and 1.
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[0], param);


		// dDSP700AGCSoftClipThresh2
		slInfo = new MTSliderInfo("B2 Soft Clip Threshold", 0.0, 18.0, 1.0, 3, 6.0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[1], param);


		// dDSP700AGCLevel1
		slInfo = new MTSliderInfo("B1 Output Mixer", -12.0, 12.0, 1.0, 3, 0, LEX.GenericUnits[4]);
		// Output mixer sliders for bands 1 to 5, keyed by DSP700_MB_LEVEL_INFO positions 0 to 4,
		// all with the same numbers.
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_MB_LEVEL_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_MB_LEVEL_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_MB_LEVEL_INFO[0], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_MB_LEVEL_INFO[0], param);


		// dDSP700AGCLevel2
		slInfo = new MTSliderInfo("B2 Output Mixer", -12.0, 12.0, 1.0, 3, 0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_MB_LEVEL_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_MB_LEVEL_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_MB_LEVEL_INFO[1], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_MB_LEVEL_INFO[1], param);


		// dDSP700AGCLevel3
		slInfo = new MTSliderInfo("B3 Output Mixer", -12.0, 12.0, 1.0, 3, 0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_MB_LEVEL_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_MB_LEVEL_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_MB_LEVEL_INFO[2], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_MB_LEVEL_INFO[2], param);


		// dDSP700AGCLevel4
		slInfo = new MTSliderInfo("B4 Output Mixer", -12.0, 12.0, 1.0, 3, 0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_MB_LEVEL_INFO[3], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_MB_LEVEL_INFO[3], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_MB_LEVEL_INFO[3], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_MB_LEVEL_INFO[3], param);


		// dDSP700AGCLevel5
		slInfo = new MTSliderInfo("B5 Output Mixer", -12.0, 12.0, 1.0, 3, 0, LEX.GenericUnits[4]);
		param = new MTParameter(slInfo, 21, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_MB_LEVEL_INFO[4], param);
		staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_MB_LEVEL_INFO[4], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_MB_LEVEL_INFO[4], param);
		staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_MB_LEVEL_INFO[4], param);


		// Dyn Proc
		chInf = new MTChoiceInfo();
		// The dynamics block builds ten descriptors, each into its own local parameter. The loop
		// at the end registers all ten for each of 32 channels, so every channel shares the same
		// ten objects.
		chInf.name = "Mode";
		chInf.choices = new MTChoice[4];
		// Position 0 is GenericKeys 312 and position 1 is 311, followed by the two group choices.
		// The RCP mode list in rcp200_initMetadataStaticInfo puts the groups first, so the same
		// position means a different choice in the two lists.
		chInf.choices[0] = new MTChoice(LEX.GenericKeys[312], LEX.GenericKeys_RCP[312], true);
		chInf.choices[1] = new MTChoice(LEX.GenericKeys[311], LEX.GenericKeys_RCP[311], true);
		chInf.choices[2] = new MTChoice("Group 1", "GRP1", true);
		chInf.choices[3] = new MTChoice("Group 2", "GRP2", true);


		MTParameter paramMode = new MTParameter(chInf, 22, true, 2);

		chInf = new MTChoiceInfo();
		chInf.name = "Bypass Settings";
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
		// Same long texts as onOffChoice, but position 1 also carries a short text from
		// GenericKeys_RCP[18], so this list is built locally.
		chInf.choices[1] = new MTChoice(LEX.GenericKeys[18], LEX.GenericKeys_RCP[18], true);
		MTParameter paramBypass = new MTParameter(chInf, 22, true, 2);

		// Limiter, compressor and expander thresholds use the literal unit dBFS rather than a LEX
		// unit. Their sixth arguments match an end argument: 0.0 equals the limiter's third, -60.0
		// the compressor's second, and -80 the expander's second.
		slInfo = new MTSliderInfo("Limiter Threshold", -20.0, 0.0, 1.0, 4, 0.0, "dBFS");
		MTParameter paramThLim = new MTParameter(slInfo, 21, true, 1);

		slInfo = new MTSliderInfo("Threshold", -60.0, 0.0, 1.0, 6, -60.0, "dBFS");
		MTParameter paramThComp = new MTParameter(slInfo, 21, true, 1);

		// compressor ratio
		chInf = new MTChoiceInfo();
		chInf.name = "Ratio";
		// Nine compressor ratios written as 1 over n, with the short text giving n alone, so
		// position 4 shows 1/2 with short text 2.
		chInf.choices = new MTChoice[9];
		chInf.choices[0] = new MTChoice("1/1 (OFF)", "1", true);
		chInf.choices[1] = new MTChoice("1/1.25", "1.25", true);
		chInf.choices[2] = new MTChoice("1/1.5", "1.5", true);
		chInf.choices[3] = new MTChoice("1/1.75", "1.75", true);
		chInf.choices[4] = new MTChoice("1/2", "2", true);
		chInf.choices[5] = new MTChoice("1/3", "3", true);
		chInf.choices[6] = new MTChoice("1/4", "4", true);
		chInf.choices[7] = new MTChoice("1/8", "8", true);
		chInf.choices[8] = new MTChoice("1/16", "16", true);
		MTParameter paramCompRatio = new MTParameter(chInf, 22, true, 2);

		// expander
		slInfo = new MTSliderInfo("Expander Threshold", -80.0, -40.0, 1.0, 6, -80, "dBFS");
		MTParameter paramThExp = new MTParameter(slInfo, 21, true, 1);

		// dynamic gain for all
		slInfo = new MTSliderInfo("Dynamic Gain", 0.0, 24.0, 1.0, 4, 0, "dB");
		// Dynamic gain uses the unit dB, not dBFS, and its sixth argument, 0, equals its second.
		MTParameter paramDynGain = new MTParameter(slInfo, 21, true, 1);

		// expander ratio
		chInf = new MTChoiceInfo();
		chInf.name = "Ratio";
		// Nine expander ratios rising by 0.125 from 1 to 2, written as n over 1, so position 3 is
		// 1.375/1.
		chInf.choices = new MTChoice[9];
		chInf.choices[0] = new MTChoice("1/1 (OFF)", "1", true);
		chInf.choices[1] = new MTChoice("1.125/1", "1.125", true);
		chInf.choices[2] = new MTChoice("1.25/1", "1.25", true);
		chInf.choices[3] = new MTChoice("1.375/1", "1.375", true);
		chInf.choices[4] = new MTChoice("1.5/1", "1.5", true);
		chInf.choices[5] = new MTChoice("1.625/1", "1.625", true);
		chInf.choices[6] = new MTChoice("1.75/1", "1.75", true);
		chInf.choices[7] = new MTChoice("1.875/1", "1.875", true);
		chInf.choices[8] = new MTChoice("2/1", "2", true);
		MTParameter paramExpRatio = new MTParameter(chInf, 22, true, 2);

		// Attack time
		chInf = new MTChoiceInfo();
		chInf.name = "Attack Time";
		// Seven attack times: 1 ms at position 0, then 5 ms doubling at each step up to 160 ms.
		chInf.choices = new MTChoice[7];
		chInf.choices[0] = new MTChoice("1 ms", null, true);
		chInf.choices[1] = new MTChoice("5 ms", null, true);
		chInf.choices[2] = new MTChoice("10 ms", null, true);
		chInf.choices[3] = new MTChoice("20 ms", null, true);
		chInf.choices[4] = new MTChoice("40 ms", null, true);
		chInf.choices[5] = new MTChoice("80 ms", null, true);
		chInf.choices[6] = new MTChoice("160 ms", null, true);
		MTParameter paramCompAttack = new MTParameter(chInf, 22, true, 2);

		// Release time
		chInf = new MTChoiceInfo();
		chInf.name = "Release Time";
		// Seven release rates in descending order, so a higher position is slower: position 0 is
		// 48 dB/s and position 6 is 6 dB/s.
		chInf.choices = new MTChoice[7];
		chInf.choices[0] = new MTChoice("48 dB/s", null, true);
		chInf.choices[1] = new MTChoice("36 dB/s", null, true);
		chInf.choices[2] = new MTChoice("24 dB/s", null, true);
		chInf.choices[3] = new MTChoice("18 dB/s", null, true);
		chInf.choices[4] = new MTChoice("12 dB/s", null, true);
		chInf.choices[5] = new MTChoice("9 dB/s", null, true);
		chInf.choices[6] = new MTChoice("6 dB/s", null, true);
		MTParameter paramCompRelease = new MTParameter(chInf, 22, true, 2);


		// Fixed at 32, so each IC_StringKeys.AUD_DYN_PROC_*_INFO table must hold at least 32 keys.
		for (int i = 0; i < 32; i++)
		{
			staticMap.put(IC_StringKeys.AUD_DYN_PROC_MODE_INFO[i], paramMode);
			staticMap.put(IC_StringKeys.AUD_DYN_PROC_BYPASS_INFO[i], paramBypass);

			staticMap.put(IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD_INFO[i], paramThLim);
			staticMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD_INFO[i], paramThComp);
			staticMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_RATIO_INFO[i], paramCompRatio);
			staticMap.put(IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD_INFO[i], paramThExp);
			staticMap.put(IC_StringKeys.AUD_DYN_PROC_EXP_RATIO_INFO[i], paramExpRatio);
			staticMap.put(IC_StringKeys.AUD_DYN_PROC_GAIN_INFO[i], paramDynGain);
			staticMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME_INFO[i], paramCompAttack);
			staticMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME_INFO[i], paramCompRelease);
		}
		// ***************** Dyn Proc END
		/* Audio End */

		/* Card Start */
		stInfo = new MTStatusInfo();
		// Title from GenericTitles[72]. Position 0 takes GenericKeys[103] with level 2 and
		// position 1 GenericKeys[104] with level 1, the same layout as the three literal option
		// statuses that follow.
		stInfo.name = LEX.GenericTitles[72];
		st = new MTStatus[2];
		// Option statuses here put the not-activated entry at position 0 with level 2 and the
		// activated entry at position 1 with level 1; dALCOptStatus below is laid out differently.
		st[0] = new MTStatus(LEX.GenericKeys[103], null, 2);
		st[1] = new MTStatus(LEX.GenericKeys[104], null, 1);
		stInfo.status = st;

		staticMap.put("dAudOptionStatus_INFO", new MTParameter(stInfo, 23, true, 1));

		stInfo = new MTStatusInfo();
		stInfo.name = "IAP Option";
		st = new MTStatus[2];
		st[0] = new MTStatus("IAP Option is Not Activated", null, 2);
		st[1] = new MTStatus("IAP Option is Activated", null, 1);
		stInfo.status = st;

		staticMap.put("dIAPStatus_INFO", new MTParameter(stInfo, 23, true, 1));

		stInfo = new MTStatusInfo();
		stInfo.name = "Loudness Option";
		st = new MTStatus[2];
		st[0] = new MTStatus("Loudness Option is Not Activated", null, 2);
		st[1] = new MTStatus("Loudness Option is Activated", null, 1);
		stInfo.status = st;

		staticMap.put("dLoudOptStatus_INFO", new MTParameter(stInfo, 23, true, 1));

		stInfo = new MTStatusInfo();
		stInfo.name = "Fingerprint Option";
		st = new MTStatus[2];
		st[0] = new MTStatus("Remote Lipsync Option is Not Activated", null, 2);
		st[1] = new MTStatus("Remote Lipsync Option is Activated", null, 1);
		stInfo.status = st;

		staticMap.put("dLipsyncOptStatus_INFO", new MTParameter(stInfo, 23, true, 1));

		stInfo = new MTStatusInfo();
		stInfo.name = "ALC Option";
		// Seven entries: positions 0 to 5 are the activated variants, ALC2 to ALC32, with level 1,
		// and the not-activated entry sits last at position 6 with level 2. It is assigned first
		// in the code, but only the index decides its place.
		st = new MTStatus[7];
		st[6] = new MTStatus("ALC Option is Not Activated", null, 2);
		st[0] = new MTStatus("ALC2 Option is Activated", null, 1);
		st[1] = new MTStatus("ALC4 Option is Activated", null, 1);
		st[2] = new MTStatus("ALC6 Option is Activated", null, 1);
		st[3] = new MTStatus("ALC8 Option is Activated", null, 1);
		st[4] = new MTStatus("ALC16 Option is Activated", null, 1);
		st[5] = new MTStatus("ALC32 Option is Activated", null, 1);
		stInfo.status = st;
		staticMap.put("dALCOptStatus_INFO", new MTParameter(stInfo, 23, true, 1));

		// vThumb_M
		chInf = new MTChoiceInfo();
		// Three choices: two LEX keys, the second with a short text, then a literal Test entry
		// with none.
		chInf.name = LEX.GenericTitles[61];
		chInf.choices = new MTChoice[3];
		chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
		chInf.choices[1] = new MTChoice(LEX.GenericKeys[91], LEX.GenericKeys_RCP[91], true);
		chInf.choices[2] = new MTChoice("Test", null, true);
		staticMap.put("vThumb_M_INFO",
				new MTParameter(chInf, 22, true, 2));

		// vThumb_Q
		chInf = new MTChoiceInfo();
		// Three choices from LEX keys 95 to 97, with long and short texts taken from the same
		// index.
		chInf.name = LEX.GenericTitles[62];
		chInf.choices = new MTChoice[3];
		chInf.choices[0] = new MTChoice(LEX.GenericKeys[95], LEX.GenericKeys_RCP[95], true);
		chInf.choices[1] = new MTChoice(LEX.GenericKeys[96], LEX.GenericKeys_RCP[96], true);
		chInf.choices[2] = new MTChoice(LEX.GenericKeys[97], LEX.GenericKeys_RCP[97], true);
		staticMap.put("vThumb_Q_INFO",
				new MTParameter(chInf, 22, true, 2));

		// vThumb_R
		chInf = new MTChoiceInfo();
		chInf.name = LEX.GenericTitles[63];
		// Eleven choices. Position 0 reads Fast with a short text from LEX, and positions 1 to 10
		// read 1 sec to 10 sec, so the number in the text equals the position.
		chInf.choices = new MTChoice[11];
		chInf.choices[0] = new MTChoice("Fast", LEX.GenericKeys_RCP[98], true);
		for (int i = 1; i < 11; i++)
			chInf.choices[i] = new MTChoice(i + " sec", null, true);

		staticMap.put("vThumb_R_INFO",
				new MTParameter(chInf, 22, true, 2));

		// rtspURL_Thumb
		MTParamInfo stringInfo = new MTParamInfo(LEX.GenericTitles[66]);
		// A text-only descriptor holding just a title, wrapped with 24 like the AFD texts further
		// on.
		staticMap.put("rtspURL_Thumb_INFO", new MTParameter(stringInfo, 24, true, 1));

		// aMeter_freq
		chInf = new MTChoiceInfo();
		// Title from GenericTitles[234]; the choices are GenericKeys 241, 93 and 242, none with a
		// short text.
		chInf.name = LEX.GenericTitles[234];
		chInf.choices = new MTChoice[3];
		chInf.choices[0] = new MTChoice(LEX.GenericKeys[241], null, true);
		chInf.choices[1] = new MTChoice(LEX.GenericKeys[93], null, true);
		chInf.choices[2] = new MTChoice(LEX.GenericKeys[242], null, true);

		staticMap.put("aMeter_freq_INFO", new MTParameter(chInf, 22, true, 2));


		// vVBIInsert
		chInf = new MTChoiceInfo();
		chInf.name = "VBI Insert";
		chInf.choices = choicesOffAuto;

		param = new MTParameter(chInf, 22, true, 2);
		staticMap.put("vVBIInsert_INFO", param);


		// vVBIInsert
		chInf = new MTChoiceInfo();
		chInf.name = "VBI Insert";
		chInf.choices = choicesOffAuto;

		param = new MTParameter(chInf, 22, true, 2);
		staticMap.put("vVBIInsert_INFO", param);


		// dLtcAtcDelay
		chInf = new MTChoiceInfo();
		chInf.name = "Delay";
		chInf.choices = new MTChoice[4];
		// Position n reads +n Frame for n from 1 to 3, with 0 Frame at position 0.
		chInf.choices[0] = new MTChoice("0 Frame", null, true);
		chInf.choices[1] = new MTChoice("+1 Frame", null, true);
		chInf.choices[2] = new MTChoice("+2 Frame", null, true);
		chInf.choices[3] = new MTChoice("+3 Frame", null, true);

		param = new MTParameter(chInf, 22, true, 2);
		staticMap.put("dLtcAtcDelay_INFO", param);


		// dLTCMonitoring
		stInfo = new MTStatusInfo();
		// The LTC input, AFD presence and both Dolby presence descriptors below reuse onOffStatus;
		// the two Dolby keys share one parameter.
		stInfo.name = "LTC Input";
		stInfo.status = onOffStatus;
		param = new MTParameter(stInfo, 23, true, 1);

		staticMap.put("dLTCMonitoring_INFO", param);


		// dAFDStatus
		stInfo = new MTStatusInfo();
		stInfo.name = "Presence";
		stInfo.status = onOffStatus;
		param = new MTParameter(stInfo, 23, true, 1);

		staticMap.put("dAFDStatus_INFO", param);


		/* vDOLBYPresA1 */
		stInfo = new MTStatusInfo();
		stInfo.name = "Presence";
		stInfo.status = onOffStatus;
		param = new MTParameter(stInfo, 23, true, 1);

		staticMap.put("vDOLBYPresA1_INFO", param);
		staticMap.put("vDOLBYPresA2_INFO", param);


		/* vGpiStatus */
		for (int i = 0; i < 3; i++)
		{
			// Three GPI status descriptors titled GPI 1 to GPI 3. Each has its own object and key,
			// from VideoMetadataConstants.GPI_STATUS_I positions 0 to 2, and all wrap onOffStatus.
			stInfo = new MTStatusInfo();
			stInfo.name = "GPI " + (i + 1);
			stInfo.status = onOffStatus;
			param = new MTParameter(stInfo, 23, true, 1);
			staticMap.put(VideoMetadataConstants.GPI_STATUS_I[i], param);
		}


		// vGPIMode
		choices = new MTChoice[3];
		// One parameter serves all three GPI mode keys in VideoMetadataConstants.GPI_MODE_I.
		choices[0] = new MTChoice("OFF", null, true);
		choices[1] = new MTChoice("Embed", null, true);
		choices[2] = new MTChoice("De-Embed", null, true);

		chInf = new MTChoiceInfo();
		chInf.name = "Mode";
		chInf.choices = choices;

		param = new MTParameter(chInf, 22, true, 2);
		staticMap.put(VideoMetadataConstants.GPI_MODE_I[0], param);
		staticMap.put(VideoMetadataConstants.GPI_MODE_I[1], param);
		staticMap.put(VideoMetadataConstants.GPI_MODE_I[2], param);


		// dGpiConfig
		chInf = new MTChoiceInfo();
		chInf.name = "Lock Input Selection";
		chInf.choices = new MTChoice[2];
		// Position 0 updates the input selection with a user preset and position 1 leaves it
		// unchanged. Their short texts come from GenericKeys at 18 and 19.
		chInf.choices[0] = new MTChoice("Update Input Select with User Preset", LEX.GenericKeys[18], true);
		chInf.choices[1] = new MTChoice("Do not change Input Select with User Preset", LEX.GenericKeys[19], true);

		staticMap.put("dGpiConfig_INFO", new MTParameter(chInf, 22, true, 2));


		// vVideoMode
		chInf = new MTChoiceInfo();
		chInf.name = "Proc Mode";
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice("YCbCr", "YBR", true);
		chInf.choices[1] = new MTChoice("RGB", "RGB", true);
		staticMap.put("vVideoMode_INFO", new MTParameter(chInf, 22, true, 2));


		/* vDOLBYPres */
		stInfo = new MTStatusInfo();
		// Title prefixed with a space. This stInfo is put again, unchanged, under the four keys
		// that follow, each time in a new MTParameter, so all five entries share one title and one
		// status array.
		stInfo.name = " " + LEX.GenericTitles[140];
		stInfo.status = onOffStatus;
		staticMap.put("vDOLBYPres_INFO", new MTParameter(stInfo, 23, true, 1));


		/* dCCPresence */
		staticMap.put("dCCPresence_INFO", new MTParameter(stInfo, 23, true, 1));


		/* vSdiTimecode */
		staticMap.put("vSdiTimecode_INFO", new MTParameter(stInfo, 23, true, 1));


		/* vSdiTimecode2 */
		staticMap.put("vSdiTimecode2_INFO", new MTParameter(stInfo, 23, true, 1));


		// vNameDropperPres
		staticMap.put("vNameDropperPres_INFO", new MTParameter(stInfo, 23, true, 1));


		// vFrzMode
		chInf = new MTChoiceInfo();
		chInf.name = "Auto Freeze";
		chInf.choices = onOffChoice;
		staticMap.put("vFrzMode_INFO", new MTParameter(chInf, 22, true, 2));


		// vFrzManual
		chInf = new MTChoiceInfo();
		chInf.name = "Activate Manual Freeze";
		chInf.choices = onOffChoice;
		staticMap.put("vFrzManual_INFO", new MTParameter(chInf, 22, true, 2));


		// vAspectRatioOut
		chInf = new MTChoiceInfo();
		// Two choices from GenericKeys 166 and 167, with no short texts.
		chInf.name = "Aspect";
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice(LEX.GenericKeys[166], null, true);
		chInf.choices[1] = new MTChoice(LEX.GenericKeys[167], null, true);
		staticMap.put("vAspectRatioOut_INFO", new MTParameter(chInf, 22, true, 2));


		// vRgbGammut
		chInf = new MTChoiceInfo();
		chInf.name = "RGB Gamut";
		chInf.choices = onOffChoice;
		staticMap.put("vRgbGammut_INFO", new MTParameter(chInf, 22, true, 2));


		// dSaveConfig
		chInf = new MTChoiceInfo();
		chInf.name = LEX.GenericTitles[59];
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice("Save...", LEX.GenericKeys_RCP[89], true);
		chInf.choices[1] = new MTChoice(LEX.GenericKeys[90], LEX.GenericKeys_RCP[90], true);

		// dSaveConfig and dLoadConfig pass false as the third MTParameter argument, where every
		// other entry in this file passes true.
		staticMap.put("dSaveConfig_INFO", new MTParameter(chInf, 22, false, 2));


		// dLoadConfig
		chInf = new MTChoiceInfo();
		chInf.name = LEX.GenericTitles[58];
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice("Load...", LEX.GenericKeys_RCP[88], true);
		chInf.choices[1] = new MTChoice(LEX.GenericKeys[33], LEX.GenericKeys_RCP[33], true);

		staticMap.put("dLoadConfig_INFO", new MTParameter(chInf, 22, false, 2));


		// vFilmMode
		chInf = new MTChoiceInfo();
		chInf.name = "Film Mode";
		chInf.choices = onOffChoice;
		staticMap.put("vFilmMode_INFO", new MTParameter(chInf, 22, true, 2));


		// vMode32Disable
		chInf = new MTChoiceInfo();
		chInf.name = "3:2 Mode Disabled";
		chInf.choices = onOffChoice;

		staticMap.put("vMode32Disable_INFO", new MTParameter(chInf, 22, true, 2));


		// vMode22Disable
		chInf = new MTChoiceInfo();
		chInf.name = "2:2 Mode Disabled";
		chInf.choices = onOffChoice;

		staticMap.put("vMode22Disable_INFO", new MTParameter(chInf, 22, true, 2));


		// vMode55Disable
		chInf = new MTChoiceInfo();
		chInf.name = "5:5 Mode Disabled";
		chInf.choices = onOffChoice;
		staticMap.put("vMode55Disable_INFO", new MTParameter(chInf, 22, true, 2));


		// dFactoryParam
		chInf = new MTChoiceInfo();
		chInf.name = "Card Parameters";
		chInf.choices = onOffChoice;
		staticMap.put("dFactoryParam_INFO", new MTParameter(chInf, 22, true, 2));


		// dFactoryAlarm
		chInf = new MTChoiceInfo();
		chInf.name = "Card Alarms";
		chInf.choices = onOffChoice;
		staticMap.put("dFactoryAlarm_INFO", new MTParameter(chInf, 22, true, 2));


		// dInputAFDDetected
		stringInfo = new MTParamInfo("AFD Detected");
		// A text-only descriptor: MTParamInfo carries the title, and the map entry is wrapped with
		// 24.
		staticMap.put("dInputAFDDetected_INFO", new MTParameter(stringInfo, 24, true, 1));


		// dOutputAFDInserted_SD
		stringInfo = new MTParamInfo("AFD Inserted");
		// The SD and HD inserted keys share one MTParamInfo titled AFD Inserted, each wrapped in
		// its own MTParameter.
		staticMap.put("dOutputAFDInserted_SD_INFO", new MTParameter(stringInfo, 24, true, 1));


		// dOutputAFDInserted_HD
		staticMap.put("dOutputAFDInserted_HD_INFO", new MTParameter(stringInfo, 24, true, 1));


		/* dGpiStatusXXX */
		stInfo = new MTStatusInfo();
		// The GPI input and user status descriptors have empty titles. Each gets its own
		// MTStatusInfo, though all wrap onOffStatus.
		stInfo.name = "";
		stInfo.status = onOffStatus;
		staticMap.put("dGpiStatusIn1_INFO", new MTParameter(stInfo, 23, true, 1));

		stInfo = new MTStatusInfo();
		stInfo.name = "";
		stInfo.status = onOffStatus;
		staticMap.put("dGpiStatusIn2_INFO", new MTParameter(stInfo, 23, true, 1));


		// dGpiStatusUserXXX
		stInfo = new MTStatusInfo();
		stInfo.name = "";
		stInfo.status = onOffStatus;
		staticMap.put("dGpiStatusUser1_INFO", new MTParameter(stInfo, 23, true, 1));

		stInfo = new MTStatusInfo();
		stInfo.name = "";
		stInfo.status = onOffStatus;
		staticMap.put("dGpiStatusUser2_INFO", new MTParameter(stInfo, 23, true, 1));

		stInfo = new MTStatusInfo();
		stInfo.name = "";
		stInfo.status = onOffStatus;
		staticMap.put("dGpiStatusUser3_INFO", new MTParameter(stInfo, 23, true, 1));

		stInfo = new MTStatusInfo();
		stInfo.name = "";
		stInfo.status = onOffStatus;
		staticMap.put("dGpiStatusUser4_INFO", new MTParameter(stInfo, 23, true, 1));


		// dGpiConfigXXX
		chInf = new MTChoiceInfo();
		// Each GPI input and user config gets a fresh descriptor with its own title, all backed by
		// onOffChoice; dGpiConfigIn2 and dGpiConfigIn2_2 carry the same title text.
		chInf.name = "Select Input 1";
		chInf.choices = onOffChoice;
		staticMap.put("dGpiConfigIn1_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "Select Input 2";
		chInf.choices = onOffChoice;
		staticMap.put("dGpiConfigIn2_INFO", new MTParameter(chInf, 22, true, 2));


		// dGpiConfigIn2_2
		chInf = new MTChoiceInfo();
		chInf.name = "Select Input 2";
		chInf.choices = onOffChoice;
		staticMap.put("dGpiConfigIn2_2_INFO", new MTParameter(chInf, 22, true, 2));


		// dGpiConfigUserXXX
		chInf = new MTChoiceInfo();
		chInf.name = "USER1";
		chInf.choices = onOffChoice;
		staticMap.put("dGpiConfigUser1_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "USER2";
		chInf.choices = onOffChoice;
		staticMap.put("dGpiConfigUser2_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "USER3";
		chInf.choices = onOffChoice;
		staticMap.put("dGpiConfigUser3_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "USER4";
		chInf.choices = onOffChoice;
		staticMap.put("dGpiConfigUser4_INFO", new MTParameter(chInf, 22, true, 2));

		chInf = new MTChoiceInfo();
		chInf.name = "USER5";
		chInf.choices = onOffChoice;
		staticMap.put("dGpiConfigUser5_INFO", new MTParameter(chInf, 22, true, 2));


		/* dAFDInsertion_HD */

		chInf = new MTChoiceInfo();
		chInf.name = LEX.GenericTitles[133];
		// Two choices: LEX key 19 at position 0 and the literal AFD at position 1.
		chInf.choices = new MTChoice[] { new MTChoice(LEX.GenericKeys[19], null, true),
				new MTChoice("AFD", null, true), };
		staticMap.put("dAFDInsertion_HD_INFO", new MTParameter(chInf, 22, true, 2));

		
		/* dMetaDataInsert */
		
		chInf = new MTChoiceInfo();
		chInf.name = "Insertion";
		// Three choices: the LEX key at position 0, then META_DATA positions 0 and 1 with short
		// texts from META_DATA_RCP, so choice k+1 comes from array position k.
		chInf.choices = new MTChoice[] { new MTChoice(LEX.GenericKeys[19], null, true),
				new MTChoice(META_DATA[0], META_DATA_RCP[0], true),
				new MTChoice(META_DATA[1], META_DATA_RCP[1], true),};
		
		// The HD and SD insertion keys share this one parameter.
		MTParameter p = new MTParameter(chInf, 22, true, 2);		staticMap.put("dMetaDataInsert_HD_INFO", p);
		staticMap.put("dMetaDataInsert_SD_INFO", p);


		/* dDolbyDelayCompensate */
		chInfo = new MTChoiceInfo();
		chInfo.name = "Delay Compensation";
		// Position 1 is marked as the default in its text. The short texts give the frame offset,
		// -1FR and -2FR, and position 0 has none.
		chInfo.choices = new MTChoice[3];
		chInfo.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
		chInfo.choices[1] = new MTChoice("-1 Frame (Default)", "-1FR", true);
		chInfo.choices[2] = new MTChoice("-2 Frame", "-2FR", true);

		param = new MTParameter(chInfo, 22, true, 2);
		// Here and in the Dolby blocks that follow, keys carry IC_StringKeys.MODULES[0] or [1] as
		// prefix, and each pair shares one parameter, so both modules present the same entries.
		staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDelayCompensate_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDelayCompensate_INFO", param);


		/* dDetMode */
		chInfo = new MTChoiceInfo();
		// Four choices: GenericKeys[75] with its short text, then three literals whose short texts
		// are DE, DD and MUTE.
		chInfo.name = "Bitstream Detection Mode";

		chInfo.choices = new MTChoice[4];
		chInfo.choices[0] = new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);
		chInfo.choices[1] = new MTChoice("Dolby E Only", "DE", true);
		chInfo.choices[2] = new MTChoice("Dolby Digital Only", "DD", true);
		chInfo.choices[3] = new MTChoice("Mute ( OFF )", "MUTE", true);

		param = new MTParameter(chInfo, 22, true, 2);
		staticMap.put(IC_StringKeys.MODULES[0] + "dDetMode_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + "dDetMode_INFO", param);


		/* dBitStreamFormat_INFO */
		stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[268];
		// Eight fixed positions read from XVPCommonConstants.BITSTREAM_FORMATS 0 to 7, so that
		// table needs at least eight names. Unlike the next block, the size is not taken from the
		// table length.
		stInfo.status = new MTStatus[8];
		stInfo.status[0] = new MTStatus(XVPCommonConstants.BITSTREAM_FORMATS[0], null, 1);
		stInfo.status[1] = new MTStatus(XVPCommonConstants.BITSTREAM_FORMATS[1], null, 1);
		stInfo.status[2] = new MTStatus(XVPCommonConstants.BITSTREAM_FORMATS[2], null, 1);
		stInfo.status[3] = new MTStatus(XVPCommonConstants.BITSTREAM_FORMATS[3], null, 1);
		stInfo.status[4] = new MTStatus(XVPCommonConstants.BITSTREAM_FORMATS[4], null, 1);
		stInfo.status[5] = new MTStatus(XVPCommonConstants.BITSTREAM_FORMATS[5], null, 1);
		stInfo.status[6] = new MTStatus(XVPCommonConstants.BITSTREAM_FORMATS[6], null, 1);
		stInfo.status[7] = new MTStatus(XVPCommonConstants.BITSTREAM_FORMATS[7], null, 1);
		param = new MTParameter(stInfo, 23, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + "dBitStreamFormat_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + "dBitStreamFormat_INFO", param);


		/* dDolyDecStatus */
		stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[268];
		stInfo.status = new MTStatus[XVPCommonConstants.DOLBY_DEC_STATUSES.length];
		// Position 0 gets level 1 and every later position level 3, whatever the table length. The
		// array is sized to XVPCommonConstants.DOLBY_DEC_STATUSES.
		stInfo.status[0] = new MTStatus(XVPCommonConstants.DOLBY_DEC_STATUSES[0], null, 1);
		for (int i = 1; i < XVPCommonConstants.DOLBY_DEC_STATUSES.length; i++)
			stInfo.status[i] = new MTStatus(XVPCommonConstants.DOLBY_DEC_STATUSES[i], null, 3);
		param = new MTParameter(stInfo, 23, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + "dDolyDecStatus_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + "dDolyDecStatus_INFO", param);


		/* dAuxChModeType */
		chInfo = new MTChoiceInfo();
		// GenericTitles[264] supplies the title; the choices are LEX keys 19, 75 and 321, the last
		// two with short texts.
		chInfo.name = LEX.GenericTitles[264];
		chInfo.choices = new MTChoice[3];
		chInfo.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
		chInfo.choices[1] = new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);
		chInfo.choices[2] = new MTChoice(LEX.GenericKeys[321], LEX.GenericKeys_RCP[321], true);

		param = new MTParameter(chInfo, 22, true, 2);

		staticMap.put(IC_StringKeys.MODULES[0] + "dAuxChModeType_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + "dAuxChModeType_INFO", param);
		
		
		/* dPCMCodingMode */
		chInfo = new MTChoiceInfo();
		chInfo.name = "Coding Mode";
		// Sized to XVPCommonConstants.PCM_CODING_MODE_VALS, with one choice per name in table
		// order and no short texts.
		chInfo.choices = new MTChoice[XVPCommonConstants.PCM_CODING_MODE_VALS.length];
		for (int i = 0; i < XVPCommonConstants.PCM_CODING_MODE_VALS.length; i++)
			chInfo.choices[i] = new MTChoice(XVPCommonConstants.PCM_CODING_MODE_VALS[i], null, true);

		param = new MTParameter(chInfo, 22, true, 2);
		staticMap.put(IC_StringKeys.MODULES[0] + "dPCMCodingMode_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + "dPCMCodingMode_INFO", param);
		
		
		/* dPCMSurrMode */
		chInfo = new MTChoiceInfo();
		chInfo.name = "Dolby Surr. Mode";
		// Long and short texts come from the parallel tables DOLBY_SURR_MIX_VALS and
		// DOLBY_SURR_MIX_VALS_RCP at the same index, so the RCP table must be at least as long.
		chInfo.choices = new MTChoice[XVPCommonConstants.DOLBY_SURR_MIX_VALS.length];
		for (int i = 0; i < XVPCommonConstants.DOLBY_SURR_MIX_VALS.length; i++)
			chInfo.choices[i] = new MTChoice(XVPCommonConstants.DOLBY_SURR_MIX_VALS[i], XVPCommonConstants.DOLBY_SURR_MIX_VALS_RCP[i], true);

		param = new MTParameter(chInfo, 22, true, 2);
		staticMap.put(IC_StringKeys.MODULES[0] + "dPCMSurrMode_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + "dPCMSurrMode_INFO", param);
		
		
		/* dPCMDialNorm */
		chInfo = new MTChoiceInfo();
		chInfo.name = "Dialnorm";
		// 31 choices: position i reads -(i+1) dB, so position 0 is -1 dB and position 30 is -31
		// dB. Unlike the dialnorm status lists, there is no extra entry at either end.
		chInfo.choices = new MTChoice[31];
		for (int i = 0; i < chInfo.choices.length; i++)
			chInfo.choices[i] = new MTChoice(String.valueOf(-(i + 1)) + " dB", null, true);

		param = new MTParameter(chInfo, 22, true, 2);
		staticMap.put(IC_StringKeys.MODULES[0] + "dPCMDialNorm_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + "dPCMDialNorm_INFO", param);
		
		
		/* dOverModProtEn */
		chInfo = new MTChoiceInfo();
		chInfo.name = "RF Overmod. Prot";
		chInfo.choices = onOffChoice;

		param = new MTParameter(chInfo, 22, true, 2);
		staticMap.put(IC_StringKeys.MODULES[0] + "dOverModProtEn_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + "dOverModProtEn_INFO", param);
		
		
		/* dPCMProgCompr */
		chInfo = new MTChoiceInfo();
		chInfo.name = "RF Mode Profile";
		// The RF mode and line mode profile choices are built from the same RF_MODE_COMPR_VALS
		// table as separate descriptors with different titles.
		chInfo.choices = new MTChoice[DolbyMetadataConstants.RF_MODE_COMPR_VALS.length];
		for (int i = 0; i < chInfo.choices.length; i++)
			chInfo.choices[i] = new MTChoice(DolbyMetadataConstants.RF_MODE_COMPR_VALS[i], null, true);

		param = new MTParameter(chInfo, 22, true, 2);
		staticMap.put(IC_StringKeys.MODULES[0] + "dPCMProgCompr_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + "dPCMProgCompr_INFO", param);
		
		
		/* dPCMDynaRange */
		chInfo = new MTChoiceInfo();
		chInfo.name = "Line Mode Profile";
		chInfo.choices = new MTChoice[DolbyMetadataConstants.RF_MODE_COMPR_VALS.length];
		for (int i = 0; i < chInfo.choices.length; i++)
			chInfo.choices[i] = new MTChoice(DolbyMetadataConstants.RF_MODE_COMPR_VALS[i], null, true);

		param = new MTParameter(chInfo, 22, true, 2);
		staticMap.put(IC_StringKeys.MODULES[0] + "dPCMDynaRange_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + "dPCMDynaRange_INFO", param);

		
		/* dDUPCurrentProc */
		stInfo = new MTStatusInfo();
		stInfo.name = "DUP Image";
		// Four statuses whose texts are the numbers 1 to 4 at positions 0 to 3, so each text is
		// one more than its position.
		stInfo.status = new MTStatus[4];
		stInfo.status[0] = new MTStatus("1", null, 1);
		stInfo.status[1] = new MTStatus("2", null, 1);
		stInfo.status[2] = new MTStatus("3", null, 1);
		stInfo.status[3] = new MTStatus("4", null, 1);

		param = new MTParameter(stInfo, 23, true, 1);
		// The two literals join with the module prefix into MODULES[m] followed by
		// dDUPCurrentProc_INFO.
		staticMap.put(IC_StringKeys.MODULES[0] + "dDUPCurrentProc" + "_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + "dDUPCurrentProc" + "_INFO", param);

		
		/* dDolbyDecOutSel */
		chInfo = new MTChoiceInfo();
		chInfo.name = "Output";
		chInfo.choices = new MTChoice[4];
		// Four output pairs whose upper channel is a multiple of 8, so position p covers channels
		// 8p+7 and 8p+8: position 0 is 7 and 8, position 3 is 31 and 32.
		chInfo.choices[0] = new MTChoice("CH7&8", null, true);
		chInfo.choices[1] = new MTChoice("CH15&16", null, true);
		chInfo.choices[2] = new MTChoice("CH23&24", null, true);
		chInfo.choices[3] = new MTChoice("CH31&32", null, true);

		param = new MTParameter(chInfo, 22, true, 2);
		staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDecOutSel_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDecOutSel_INFO", param);


		// Bitstream Mode
		stInfo = new MTStatusInfo();
		// Sized to CommonDolbyDecoderConstants.BIT_STREAM_MODE_VALS, with every status at level 1.
		stInfo.name = "Bitstream Mode";
		stInfo.status = new MTStatus[CommonDolbyDecoderConstants.BIT_STREAM_MODE_VALS.length];

		for (int i = 0; i < CommonDolbyDecoderConstants.BIT_STREAM_MODE_VALS.length; i++)
			stInfo.status[i] = new MTStatus(CommonDolbyDecoderConstants.BIT_STREAM_MODE_VALS[i], null, 1);

		param = new MTParameter(stInfo, 23, true, 1);
		// Nine keys per module from IC_StringKeys.BITSTREAM_KEYS_INFO share one status parameter,
		// giving 18 map entries for one object. The next eight blocks use the same nine-by-two
		// pattern with other key tables.
		for (int i = 0; i < 9; i++)
		{
			staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.BITSTREAM_KEYS_INFO[i], param);
			staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.BITSTREAM_KEYS_INFO[i], param);
		}


		// dCodingMode
		stInfo = new MTStatusInfo();
		stInfo.name = "Coding Mode";
		// Thirteen statuses from LEX.DOLBY_CODING_MODE_VALS positions 0 to 12; the count is fixed
		// rather than taken from the table length.
		stInfo.status = new MTStatus[13];

		for (int i = 0; i < 13; i++)
			stInfo.status[i] = new MTStatus(LEX.DOLBY_CODING_MODE_VALS[i], null, 1);

		param = new MTParameter(stInfo, 23, true, 1);
		for (int i = 0; i < 9; i++)
		{
			staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.CODING_MODE_KEYS_INFO[i], param);
			staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.CODING_MODE_KEYS_INFO[i], param);
		}


		// Dialnorm
		stInfo = new MTStatusInfo();
		stInfo.name = "Dialnorm";

		// 32 entries: position 0 reads Reserved, and position i from 1 to 31 reads -i dBFS, so
		// position 31 is -31 dBFS. Unlike the earlier 33-entry dialnorm status, there is no
		// trailing entry, and all levels are 1.
		stInfo.status = new MTStatus[32];
		stInfo.status[0] = new MTStatus("Reserved", null, 1);
		for (int i = 1; i < stInfo.status.length; i++)
			stInfo.status[i] = new MTStatus(String.valueOf(-(i)) + " dBFS", null, 1);

		param = new MTParameter(stInfo, 23, true, 1);
		for (int i = 0; i < 9; i++)
		{
			staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_DIAL_NORM_KEYS_INFO[i], param);
			staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_DIAL_NORM_KEYS_INFO[i], param);
		}


		// RF Overmod. Prot Enable
		stInfo = new MTStatusInfo();
		stInfo.name = "RF Overmod. Prot";

		stInfo.status = new MTStatus[2];
		// Two statuses whose second texts are OFF and ON; both use level 1.
		stInfo.status[0] = new MTStatus("Disabled", "OFF", 1);
		stInfo.status[1] = new MTStatus("Enabled", "ON", 1);

		param = new MTParameter(stInfo, 23, true, 1);
		for (int i = 0; i < 9; i++)
		{
			staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_OVER_MOD_PROTECTTION_ENABLED_KEYS_INFO[i], param);
			staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_OVER_MOD_PROTECTTION_ENABLED_KEYS_INFO[i], param);
		}


		// Line Mode Profile
		stInfo = new MTStatusInfo();
		stInfo.name = "Line Mode Profile";

		// Two slots longer than RF_MODE_COMPR_VALS. With n names, positions 0 to n-1 hold them,
		// position n holds Custom and position n+1 holds N/A. The loop bound, length - 2, equals
		// n, so the loop stops just before the two extra slots.
		stInfo.status = new MTStatus[DolbyMetadataConstants.RF_MODE_COMPR_VALS.length + 2];
		for (int i = 0; i < stInfo.status.length - 2; i++)
			stInfo.status[i] = new MTStatus(DolbyMetadataConstants.RF_MODE_COMPR_VALS[i], null, 1);

		// the last ones
		stInfo.status[DolbyMetadataConstants.RF_MODE_COMPR_VALS.length] = new MTStatus("Custom", null, 1);
		stInfo.status[DolbyMetadataConstants.RF_MODE_COMPR_VALS.length + 1] = new MTStatus("N/A", null, 1);

		param = new MTParameter(stInfo, 23, true, 1);
		for (int i = 0; i < 9; i++)
		{
			staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_PROGRAM_DYNA_RANGE_KEYS_INFO[i], param);
			staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_PROGRAM_DYNA_RANGE_KEYS_INFO[i], param);
		}


		// RF Mode Profile
		stInfo = new MTStatusInfo();
		stInfo.name = "RF Mode Profile";

		// Built the same way as the line mode profile status but as a separate object, so the two
		// lists can diverge.
		stInfo.status = new MTStatus[DolbyMetadataConstants.RF_MODE_COMPR_VALS.length + 2];
		for (int i = 0; i < stInfo.status.length - 2; i++)
			stInfo.status[i] = new MTStatus(DolbyMetadataConstants.RF_MODE_COMPR_VALS[i], null, 1);

		// the last ones
		stInfo.status[DolbyMetadataConstants.RF_MODE_COMPR_VALS.length] = new MTStatus("Custom", null, 1);
		stInfo.status[DolbyMetadataConstants.RF_MODE_COMPR_VALS.length + 1] = new MTStatus("N/A", null, 1);

		param = new MTParameter(stInfo, 23, true, 1);
		for (int i = 0; i < 9; i++)
		{
			staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_PROGRAM_COMPRESSION_KEYS_INFO[i], param);
			staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_PROGRAM_COMPRESSION_KEYS_INFO[i], param);
		}


		// Dolby Surr. Mode
		stInfo = new MTStatusInfo();
		stInfo.name = "Dolby Surr. Mode";
		// This list and the next two are each sized to their XVPCommonConstants table with every
		// entry at level 1, so changing a table's length changes its list with no edit here.
		stInfo.status = new MTStatus[XVPCommonConstants.DOLBY_SURR_MIX_VALS.length];
		for (int i = 0; i < XVPCommonConstants.DOLBY_SURR_MIX_VALS.length; i++)
			stInfo.status[i] = new MTStatus(XVPCommonConstants.DOLBY_SURR_MIX_VALS[i], null, 1);

		param = new MTParameter(stInfo, 23, true, 1);
		for (int i = 0; i < 9; i++)
		{
			staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_SURROUND_MODE_KEYS_INFO[i], param);
			staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_SURROUND_MODE_KEYS_INFO[i], param);
		}


		// Surr. EX Mode
		stInfo = new MTStatusInfo();
		stInfo.name = "Surr. EX Mode";
		stInfo.status = new MTStatus[XVPCommonConstants.DOLBY_SURR_EX_MIX_VALS.length];
		for (int i = 0; i < XVPCommonConstants.DOLBY_SURR_EX_MIX_VALS.length; i++)
			stInfo.status[i] = new MTStatus(XVPCommonConstants.DOLBY_SURR_EX_MIX_VALS[i], null, 1);

		param = new MTParameter(stInfo, 23, true, 1);
		for (int i = 0; i < 9; i++)
		{
			staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_SURROUND_EX_MODE_KEYS_INFO[i], param);
			staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_SURROUND_EX_MODE_KEYS_INFO[i], param);
		}


		// Preferred Downmix
		stInfo = new MTStatusInfo();
		stInfo.name = "Pref. Downmix";
		stInfo.status = new MTStatus[XVPCommonConstants.PREF_DOWNMIX_VALS.length];
		for (int i = 0; i < XVPCommonConstants.PREF_DOWNMIX_VALS.length; i++)
			stInfo.status[i] = new MTStatus(XVPCommonConstants.PREF_DOWNMIX_VALS[i], null, 1);

		param = new MTParameter(stInfo, 23, true, 1);
		for (int i = 0; i < 9; i++)
		{
			staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_DOWNMIX_KEYS_INFO[i], param);
			staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_DOWNMIX_KEYS_INFO[i], param);
		}


		// Program Configuration
		stInfo = new MTStatusInfo();
		stInfo.name = "Program Configuration";
		// Fixed at 39 slots. The loop fills as many slots as LEX.DOLBY_PROGRAM_NAMES has names,
		// then position 38 is set to GenericKeys[267] with level 0, overwriting a 39th name if
		// there is one. The table may hold at most 39 names, and any slots between its end and 38
		// stay null.
		stInfo.status = new MTStatus[39];
		for (int i = 0; i < LEX.DOLBY_PROGRAM_NAMES.length; i++)
			stInfo.status[i] = new MTStatus(LEX.DOLBY_PROGRAM_NAMES[i], null, 1);

		stInfo.status[38] = new MTStatus(LEX.GenericKeys[267], null, 0);

		param = new MTParameter(stInfo, 23, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + "dProgramConfig_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + "dProgramConfig_INFO", param);


		// dProgramOutRate
		stInfo = new MTStatusInfo();
		stInfo.name = LEX.GenericTitles[271];

		// Six statuses: LEX keys 291 to 295 with level 1, then GenericKeys[267] last with level 2.
		stInfo.status = new MTStatus[6];
		stInfo.status[0] = new MTStatus(LEX.GenericKeys[291], null, 1);
		stInfo.status[1] = new MTStatus(LEX.GenericKeys[292], null, 1);
		stInfo.status[2] = new MTStatus(LEX.GenericKeys[293], null, 1);
		stInfo.status[3] = new MTStatus(LEX.GenericKeys[294], null, 1);
		stInfo.status[4] = new MTStatus(LEX.GenericKeys[295], null, 1);

		// the last one
		stInfo.status[5] = new MTStatus(LEX.GenericKeys[267], null, 2);

		param = new MTParameter(stInfo, 23, true, 1);
		staticMap.put(IC_StringKeys.MODULES[0] + "dProgramOutRate_INFO", param);
		staticMap.put(IC_StringKeys.MODULES[1] + "dProgramOutRate_INFO", param);


		// dDolbyDEncOutSelCh
		{
			// The braces around this block and the following ones only limit the scope of locals
			// such as ist and DR; chInfo, choices and param are still the method-level variables.
			chInfo = new MTChoiceInfo();
			chInfo.name = "Output Channels";
			choices = new MTChoice[CommonDolbyDecoderConstants.TITLE_CHANNELS_PAIR.length];

			for (int i = 0; i < CommonDolbyDecoderConstants.TITLE_CHANNELS_PAIR.length; i++)
				choices[i] = new MTChoice(CommonDolbyDecoderConstants.TITLE_CHANNELS_PAIR[i], CommonDolbyDecoderConstants.RCP_TITLE_CHANNELS_PAIR[i], CommonDolbyDecoderConstants.TITLE_CHANNELS_PAIR[i], true);

			chInfo.choices = choices;

			param = new MTParameter(chInfo, 22, true, 2);
			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncOutSelCh_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncOutSelCh_INFO", param);
		}


		// dDolbyEEncEncoderMode
		{
			chInfo = new MTChoiceInfo();
			chInfo.name = "Encoding Mode";
			choices = new MTChoice[8];
			// Eight modes in pairs: even positions are the encode variants and odd positions the
			// pass-through variants, for normal use and for the -18 dBFS, -20 dBFS and silence
			// tests. Each third text is a shortened form of the first.
			choices[0] = new MTChoice("Dolby-E Encode", null, "Dolby-E Encode", true);
			choices[1] = new MTChoice("Pass-through", null, "Pass-through", true);
			choices[2] = new MTChoice("Dolby-E Encode Test Mode -18 dBFS", null, "Dolby-E Enc. Test -18 dBFS", true);
			choices[3] = new MTChoice("Pass-through Test Mode -18 dBFS", null, "Pass-through Test -18 dBFS", true);
			choices[4] = new MTChoice("Dolby-E Encode Test Mode -20 dBFS", null, "Dolby-E Enc. Test -20 dBFS", true);
			choices[5] = new MTChoice("Pass-through Test Mode -20 dBFS", null, "Pass-through Test -20 dBFS", true);
			choices[6] = new MTChoice("Dolby-E Encode Test Mode Silence", null, "Dolby-E Enc. Test Silence", true);
			choices[7] = new MTChoice("Pass-through Test Mode Silence", null, "Pass-through Test Silence", true);

			chInfo.choices = choices;

			param = new MTParameter(chInfo, 22, true, 2);
			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncEncoderMode_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncEncoderMode_INFO", param);
		}


		// dDolbyDEncMetaReversionMode
		{
			chInfo = new MTChoiceInfo();
			chInfo.name = "Reversion Mode";
			choices = new MTChoice[2];
			choices[0] = new MTChoice("Use last valid Metadata", null, true);
			choices[1] = new MTChoice("Stop Encoding", null, true);

			chInfo.choices = choices;

			// One parameter is registered under the D encoder and E encoder reversion keys of both
			// modules, four keys in all. The second pair is spelled dDolbyeEnc with a lowercase e,
			// and lookups must match that spelling exactly.
			param = new MTParameter(chInfo, 22, true, 2);
			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncMetaReversionMode_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncMetaReversionMode_INFO", param);

			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyeEncMetaReversionMode_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyeEncMetaReversionMode_INFO", param);
		}


		// dDolbyEEncBitDepth
		{
			chInfo = new MTChoiceInfo();
			// Two choices, 20 bits at position 0 and 16 bits at position 1, with no short texts.
			chInfo.name = "Bit Depth";
			choices = new MTChoice[2];
			choices[0] = new MTChoice("20 bits", null, true);
			choices[1] = new MTChoice("16 bits", null, true);

			chInfo.choices = choices;

			param = new MTParameter(chInfo, 22, true, 2);
			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncBitDepth_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncBitDepth_INFO", param);
		}


		// dDolbyEEncPulldowmMode
		{
			chInfo = new MTChoiceInfo();
			// Disabled at position 0 and Enabled at position 1, the same order as the RF
			// overmodulation status texts.
			chInfo.name = "48 kHz Pulldown";
			choices = new MTChoice[2];
			choices[0] = new MTChoice("Disabled", null, true);
			choices[1] = new MTChoice("Enabled", null, true);

			chInfo.choices = choices;

			param = new MTParameter(chInfo, 22, true, 2);
			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncPulldowmMode_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncPulldowmMode_INFO", param);
		}


		// dDolbyDEncEncoderStatus, dDolbyEEncEncoderStatus
		{
			stInfo = new MTStatusInfo();
			stInfo.name = "Encoder";

			// ist is local to this brace block, so the blocks that follow can declare their own
			// ist without a clash.
			MTStatus[] ist = new MTStatus[3];
			ist[0] = new MTStatus("Encoding Active", null, 1);
			ist[1] = new MTStatus("Encoding Stopped", null, 1);
			ist[2] = new MTStatus("Passthrough Enabled", null, 1);
			stInfo.status = ist;

			param = new MTParameter(stInfo, 23, true, 1);
			// The D and E encoder status keys of both modules share this one parameter.
			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncEncoderStatus_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncEncoderStatus_INFO", param);

			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncEncoderStatus_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncEncoderStatus_INFO", param);
		}


		// dDolbyEEncSyncStatus
		{
			stInfo = new MTStatusInfo();
			// Three statuses, each with an HTML first text, a null second text and a plain third
			// text.
			stInfo.name = "Video Frame Sync";

			MTStatus[] ist = new MTStatus[3];
			// The first text breaks its lines with HTML tags, and the third text repeats it as a
			// single plain line without markup.
			ist[0] = new MTStatus("<html>Video sync present<br>at Dolby E frame rate</html>", null, "Video sync present at Dolby E frame rate", 1);
			ist[1] = new MTStatus("<html>Video sync rate valid<br>but not at Dolby E frame rate</html>", null, "Video sync rate valid but not at Dolby E frame rate", 1);
			ist[2] = new MTStatus("<html>Video sync rate invalid or<br>Dolby E encoding is OFF</html>", null, "Video sync rate invalid or Dolby E encoding is OFF", 1);

			stInfo.status = ist;

			param = new MTParameter(stInfo, 23, true, 1);
			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncSyncStatus_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncSyncStatus_INFO", param);
		}


		// dDolbyDEncRefStatus, dDolbyEEncRefStatus
		{
			MTStatus[] ist = new MTStatus[9];
			// Position 0 is N/A with level 0, and positions 1 to 8 list eight frame rates in
			// ascending order with level 1.
			ist[0] = new MTStatus("N/A", null, 0);
			ist[1] = new MTStatus("23.98 fps", null, 1);
			ist[2] = new MTStatus("24 fps", null, 1);
			ist[3] = new MTStatus("25 fps", null, 1);
			ist[4] = new MTStatus("29.97 fps", null, 1);
			ist[5] = new MTStatus("30 fps", null, 1);
			ist[6] = new MTStatus("50 fps", null, 1);
			ist[7] = new MTStatus("59.94 fps", null, 1);
			ist[8] = new MTStatus("60 fps", null, 1);

			stInfo = new MTStatusInfo();
			stInfo.name = "Reference Frame Rate";
			stInfo.status = ist;

			param = new MTParameter(stInfo, 23, true, 1);
			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncRefStatus_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncRefStatus_INFO", param);

			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncRefStatus_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncRefStatus_INFO", param);
		}


		// dDolbyDEncBitstreamStatus, dDolbyEEncBitstreamStatus
		{
			stInfo = new MTStatusInfo();
			stInfo.name = "Metadata Bitstream";

			MTStatus[] ist = new MTStatus[5];
			// Five statuses whose first texts use HTML markup; positions 2 to 4 pass a one-line
			// plain version as third text.
			ist[0] = new MTStatus("<html>Metadata not present<html>", "Metadata not present", 1);
			ist[1] = new MTStatus("<html>Metadata invalid<html>", null, 1);
			ist[2] = new MTStatus("<html>Metadata valid,<br>does not include AC-3<html>", null, "Metadata valid, does not include AC-3", 1);
			ist[3] = new MTStatus("<html>Metadata valid<br>with AC-3 metadata,<br>no extended BSI</html>", null, "Metadata valid with AC-3 metadata, no extended BSI", 1);
			ist[4] = new MTStatus("<html>Metadata valid<br>with AC-3 metadata<br>and extended BSI</html>", null, "Metadata valid with AC-3 metadata and extended BSI", 1);
			stInfo.status = ist;

			param = new MTParameter(stInfo, 23, true, 1);
			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncBitstreamStatus_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncBitstreamStatus_INFO", param);

			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncBitstreamStatus_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncBitstreamStatus_INFO", param);
		}


		// dDolbyDEncStreamNumber
		{
			chInfo = new MTChoiceInfo();
			chInfo.name = "Stream Number";
			choices = new MTChoice[7];
			// Seven choices whose text is the position itself, 0 to 6.
			for (int i = 0; i < 7; i++)
				choices[i] = new MTChoice(String.valueOf(i), null, true);

			chInfo.choices = choices;

			param = new MTParameter(chInfo, 22, true, 2);
			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncStreamNumber_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncStreamNumber_INFO", param);
		}


		// dDolbyDEncBitstreamFormat
		{
			chInfo = new MTChoiceInfo();
			chInfo.name = "Bitstream Format";
			choices = new MTChoice[3];
			choices[0] = new MTChoice("Dolby D 32-bit", null, true);
			choices[1] = new MTChoice("Dolby D 16-bit Ch 1", null, true);
			choices[2] = new MTChoice("Dolby D 16-bit Ch 2", null, true);

			chInfo.choices = choices;

			param = new MTParameter(chInfo, 22, true, 2);
			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncBitstreamFormat_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncBitstreamFormat_INFO", param);
		}


		// dDolbyDEncMetaSource
		{
			chInfo = new MTChoiceInfo();
			chInfo.name = "Program Select";
			// Sized to CommonDolbyDecoderConstants.PROG_TXT, with RCP_PROG_TXT at the same index
			// passed as both second and third text, so RCP_PROG_TXT must be at least as long.
			chInfo.choices = new MTChoice[CommonDolbyDecoderConstants.PROG_TXT.length];

			for (int i = 0; i < chInfo.choices.length; i++)
				chInfo.choices[i] = new MTChoice(CommonDolbyDecoderConstants.PROG_TXT[i], CommonDolbyDecoderConstants.RCP_PROG_TXT[i], CommonDolbyDecoderConstants.RCP_PROG_TXT[i], true);

			param = new MTParameter(chInfo, 22, true, 2);
			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncMetaSource_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncMetaSource_INFO", param);
		}


		// dDolbyDEncInProgram
		{
			stInfo = new MTStatusInfo();
			stInfo.name = "AC3 Program Config";
			// Thirteen statuses from LEX.DOLBY_PROGRAM_NAMES2 positions 24 to 36: status i takes
			// name 24 + i, so status 0 is name 24 and status 12 is name 36. The table needs at
			// least 37 names.
			stInfo.status = new MTStatus[13];
			for (int i = 0; i < stInfo.status.length; i++)
				stInfo.status[i] = new MTStatus(LEX.DOLBY_PROGRAM_NAMES2[24 + i], null, 1);

			param = new MTParameter(stInfo, 23, true, 1);
			staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncInProgram_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncInProgram_INFO", param);
		}


		// dDataRate DE
		{
			// Nineteen data rates. The status array adds one slot, so positions 0 to 18 hold the
			// rates with level 1 and position 19 holds N/A with level 0, each with identical first
			// and second texts.
			String[] DR =
				{
				"32 kbps", "40 kbps", "48 kbps", "56 kbps", "64 kbps", "80 kbps", "96 kbps", "112 kbps",
						"128 kbps", "160 kbps", "192 kbps", "224 kbps", "256 kbps", "320 kbps",
						"384 kbps", "448 kbps", "512 kbps", "576 kbps", "640 kbps" };

			stInfo = new MTStatusInfo();
			stInfo.name = "Data Rate";
			stInfo.status = new MTStatus[DR.length + 1];
			for (int i = 0; i < DR.length; i++)
				stInfo.status[i] = new MTStatus(DR[i], DR[i], 1);

			stInfo.status[DR.length] = new MTStatus("N/A", "N/A", 0);

			param = new MTParameter(stInfo, 23, true, 1);
			staticMap.put(IC_StringKeys.MODULES[0] + "dDataRate_DE_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDataRate_DE_INFO", param);
		}


		// dOpticFiberModule_INFO
		{
			stInfo = new MTStatusInfo();
			stInfo.name = "Part Number";
			// One status per name in XVPCommonConstants.FIBER_MODELS, all at level 1, sized to
			// that table.
			stInfo.status = new MTStatus[XVPCommonConstants.FIBER_MODELS.length];
			for (int i = 0; i < XVPCommonConstants.FIBER_MODELS.length; i++)
				stInfo.status[i] = new MTStatus(XVPCommonConstants.FIBER_MODELS[i], null, 1);

			staticMap.put("dOpticFiberModule_INFO", new MTParameter(stInfo, 23, true, 1));
		}


		// dRearType
		{
			stInfo = new MTStatusInfo();
			// One status per name in XVPCommonConstants.XVP3901_REARS, all at level 1, so the rear
			// list follows that table's length and order.
			stInfo.name = "Rear Type";
			stInfo.status = new MTStatus[XVPCommonConstants.XVP3901_REARS.length];
			for (int i = 0; i < XVPCommonConstants.XVP3901_REARS.length; i++)
				stInfo.status[i] = new MTStatus(XVPCommonConstants.XVP3901_REARS[i], null, 1);

			staticMap.put("dRearType_INFO", new MTParameter(stInfo, 23, true, 1));
		}


		// dModuleInstalled
		{
			// Module 1
			stInfo = new MTStatusInfo();
			stInfo.name = "Audio Module 1";
			// Modules 1 and 2 get separate descriptors and separate status arrays built from the
			// same MODULE_STR table, so they differ only in title.
			stInfo.status = new MTStatus[XVPCommonConstants.MODULE_STR.length];
			for (int i = 0; i < XVPCommonConstants.MODULE_STR.length; i++)
				stInfo.status[i] = new MTStatus(XVPCommonConstants.MODULE_STR[i], null, 1);

			staticMap.put("dModuleInstalled1_INFO", new MTParameter(stInfo, 23, true, 1));

			// Module 2
			stInfo = new MTStatusInfo();
			stInfo.name = "Audio Module 2";
			stInfo.status = new MTStatus[XVPCommonConstants.MODULE_STR.length];
			for (int i = 0; i < XVPCommonConstants.MODULE_STR.length; i++)
				stInfo.status[i] = new MTStatus(XVPCommonConstants.MODULE_STR[i], null, 1);

			staticMap.put("dModuleInstalled2_INFO", new MTParameter(stInfo, 23, true, 1));
		}


		// dBypassRelay
		{
			chInfo = new MTChoiceInfo();
			chInfo.name = "Bypass Relay";
			chInfo.choices = onOffChoice;

			param = new MTParameter(chInfo, 22, true, 2);
			staticMap.put("dBypassRealy_INFO", param);
		}


		// dDSP700JaInputGain
		{
			// From here the DSP700 Ja entries are keyed by module prefix plus a per-channel key
			// from DSP700Constants, eight per module. Each of those key tables needs at least
			// eight entries, and each parameter fills 16 map slots.
			slInfo = new MTSliderInfo("Input Gain", -20, 20, 1.0, 4, 0.0, LEX.GenericUnits[4]);
			param = new MTParameter(slInfo, 21, true, 1);

			for (int i = 0; i < 8; i++)
			{
				staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_INPUT_GAIN_I[i], param);
				staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_INPUT_GAIN_I[i], param);
			}
		}


		// dDSP700JaZeroGainZoneAbove
		{
			// The zone above uses arguments 0 to 6 with 0 as sixth; one slider object serves all
			// sixteen keys.
			slInfo = new MTSliderInfo("Zero Zone Above", 0, 6, 1, 4, 0, LEX.GenericUnits[4]);
			param = new MTParameter(slInfo, 21, true, 1);

			for (int i = 0; i < 8; i++)
			{
				staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_ZERO_GAIN_ZONE_I[i], param);
				staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_ZERO_GAIN_ZONE_I[i], param);
			}
		}


		// dDSP700JaZeroGainZoneBelow
		{
			// Mirror of the zone above: second and third arguments -6 and 0 instead of 0 and 6,
			// with the other numbers the same.
			slInfo = new MTSliderInfo("Zero Zone Below", -6, 0, 1, 4, 0, LEX.GenericUnits[4]);
			param = new MTParameter(slInfo, 21, true, 1);

			for (int i = 0; i < 8; i++)
			{
				staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_ZERO_GAIN_ZONE_B_I[i], param);
				staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_ZERO_GAIN_ZONE_B_I[i], param);
			}

		}


		// dDSP700JaMaxGain
		{
			// Max gain uses 0 to 20 with 10.0 as sixth argument; the transient max gain below
			// keeps the same title but different numbers.
			slInfo = new MTSliderInfo("Max Gain", 0, 20, 1.0, 4, 10.0, LEX.GenericUnits[4]);
			param = new MTParameter(slInfo, 21, true, 1);

			for (int i = 0; i < 8; i++)
			{
				staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_MAX_GAIN_I[i], param);
				staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_MAX_GAIN_I[i], param);
			}

		}


		// dDSP700JaReleaseTime
		{
			chInfo = new MTChoiceInfo();
			chInfo.name = "Time";
			// Ten release times in ascending order, switching from seconds to minutes at position
			// 6, so position 7 is 5 min.
			chInfo.choices = new MTChoice[10];
			chInfo.choices[0] = new MTChoice("10 sec", null, true);
			chInfo.choices[1] = new MTChoice("15 sec", null, true);
			chInfo.choices[2] = new MTChoice("20 sec", null, true);
			chInfo.choices[3] = new MTChoice("30 sec", null, true);
			chInfo.choices[4] = new MTChoice("40 sec", null, true);
			chInfo.choices[5] = new MTChoice("50 sec", null, true);
			chInfo.choices[6] = new MTChoice("1 min", null, true);
			chInfo.choices[7] = new MTChoice("5 min", null, true);
			chInfo.choices[8] = new MTChoice("10 min", null, true);
			chInfo.choices[9] = new MTChoice("15 min", null, true);

			param = new MTParameter(chInfo, 22, true, 2);

			for (int i = 0; i < 8; i++)
			{
				staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_RELEASE_TIME_I[i], param);
				staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_RELEASE_TIME_I[i], param);
			}

		}


		// dDSP700JaTransMaxGain
		{
			// Same title as dDSP700JaMaxGain, but with a third argument of 15 instead of 20 and a
			// separate key table, DSP700_JA_TRANS_MAX_GAIN_I.
			slInfo = new MTSliderInfo("Max Gain", 0, 15, 1.0, 4, 10.0, LEX.GenericUnits[4]);
			param = new MTParameter(slInfo, 21, true, 1);

			for (int i = 0; i < 8; i++)
			{
				staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_TRANS_MAX_GAIN_I[i], param);
				staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_TRANS_MAX_GAIN_I[i], param);
			}

		}


		// dDSP700JaTransResponse
		{
			chInfo = new MTChoiceInfo();
			// Soft, Mid and Hard at positions 0 to 2, with no short texts.
			chInfo.name = "Response";
			chInfo.choices = new MTChoice[3];
			chInfo.choices[0] = new MTChoice("Soft", null, true);
			chInfo.choices[1] = new MTChoice("Mid", null, true);
			chInfo.choices[2] = new MTChoice("Hard", null, true);

			param = new MTParameter(chInfo, 22, true, 2);

			for (int i = 0; i < 8; i++)
			{
				staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_TRANS_RESPONSE_I[i], param);
				staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_TRANS_RESPONSE_I[i], param);
			}
		}


		// dDSP700JaLimiterProc
		{
			chInfo = new MTChoiceInfo();
			// Five processing styles at positions 0 to 4; like the other Ja choices, one parameter
			// covers the eight channel keys of each module.
			chInfo.name = "Processing";
			chInfo.choices = new MTChoice[5];
			chInfo.choices[0] = new MTChoice("Live", null, true);
			chInfo.choices[1] = new MTChoice("Speech", null, true);
			chInfo.choices[2] = new MTChoice("Pop", null, true);
			chInfo.choices[3] = new MTChoice("Uni", null, true);
			chInfo.choices[4] = new MTChoice("Classic", null, true);

			param = new MTParameter(chInfo, 22, true, 2);

			for (int i = 0; i < 8; i++)
			{
				staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_LIMITER_PROC_I[i], param);
				staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_LIMITER_PROC_I[i], param);
			}

		}


		// dDSP700JaMonitor
		{
			chInfo = new MTChoiceInfo();
			chInfo.name = "Enable Loudness Monitoring";
			chInfo.choices = onOffChoice;

			param = new MTParameter(chInfo, 22, true, 2);
			// Registered once per module under a literal key, not per channel like the other Ja
			// entries.
			staticMap.put(IC_StringKeys.MODULES[0] + "dDSP700JaMonitor_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "dDSP700JaMonitor_INFO", param);
		}


		// dDSP700JaBypass
		{
			chInfo = new MTChoiceInfo();
			// Bypass is per channel over onOffChoice, unlike the single monitor entry per module
			// above.
			chInfo.name = "Bypass";
			chInfo.choices = onOffChoice;

			param = new MTParameter(chInfo, 22, true, 2);

			for (int i = 0; i < 8; i++)
			{
				staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_BYPASS_I[i], param);
				staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_BYPASS_I[i], param);
			}
		}


		// aJAAgcITUFilterEnabledPGM1
		{
			chInfo = new MTChoiceInfo();
			chInfo.name = "ALC Filter";
			chInfo.choices = new MTChoice[2];
			// The first text uses the Unicode escape for u with umlaut; the short texts JUNG and
			// ITU and the third texts are plain ASCII.
			chInfo.choices[0] = new MTChoice("J\u00fcnger Level Mode", "JUNG", "JUNGER", true);
			chInfo.choices[1] = new MTChoice("ITU-R BS.1770", "ITU", "BS.1770", true);

			param = new MTParameter(chInfo, 22, true, 2);

			// The loop runs once, for i = 0, so it builds only aJAAgcITUFilterEnabledPGM1_INFO for
			// each module. A higher bound would add PGM2 and above with the same parameter.
			for (int i = 0; i < 1; i++)
			{
				staticMap.put(IC_StringKeys.MODULES[0] + "aJAAgcITUFilterEnabledPGM" + (1 + i) + "_INFO", param);
				staticMap.put(IC_StringKeys.MODULES[1] + "aJAAgcITUFilterEnabledPGM" + (1 + i) + "_INFO", param);
			}
		}


		// aJAMetadataPres/aLAMetadataPres
		{
			stInfo = new MTStatusInfo();
			stInfo.name = "Metadata Presence";
			stInfo.status = onOffStatus;
			param = new MTParameter(stInfo, 23, true, 1);

			// The JA and LA metadata presence keys of both modules share one parameter built on
			// onOffStatus.
			staticMap.put(IC_StringKeys.MODULES[0] + "aJAMetadataPres_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "aJAMetadataPres_INFO", param);

			staticMap.put(IC_StringKeys.MODULES[0] + "aLAMetadataPres_INFO", param);
			staticMap.put(IC_StringKeys.MODULES[1] + "aLAMetadataPres_INFO", param);
		}


		// Fingerprinting
		chInf = new MTChoiceInfo();
		chInf.name = "Fingerprint Streaming";
		// Literal OFF and ON texts rather than the LEX keys of onOffChoice, so this choice list
		// does not depend on the shared array.
		chInf.choices = new MTChoice[2];
		chInf.choices[0] = new MTChoice("OFF", null, true);
		chInf.choices[1] = new MTChoice("ON", null, true);

		staticMap.put("dLipsyncMode_INFO", new MTParameter(chInf, 22, true, 2));


		// Sixteen channel entries keyed by XVPCommonConstants.LIPSYNC_AUD_REMOTE_ENABLE_I
		// positions 0 to 15 and titled CH 1 to CH 16. Each has its own descriptor and parameter
		// over onOffChoice.
		for (int i = 0; i < 16; i++)
		{
			chInf = new MTChoiceInfo();
			chInf.name = "CH " + (i + 1);
			chInf.choices = onOffChoice;

			staticMap.put(XVPCommonConstants.LIPSYNC_AUD_REMOTE_ENABLE_I[i], new MTParameter(chInf, 22, true, 2));
		}
		
		// RCP 2.0 metadata
		rcp200_initMetadataStaticInfo(staticMap);
	}


	/**
	 * Adds input segment status entries, current segment choice entries and the per-channel RCP
	 * dynamics mode to the same map. Most entries come in pairs, for Metadata_Interface.PATHS[0]
	 * and [1] or for the two positions of a DolbyMetadataConstants key table. The input and
	 * current entries draw on the same Metadata_Interface string tables, as statuses and as
	 * choices respectively.
	 */
	static void rcp200_initMetadataStaticInfo(Map staticMap)
	{
		MTParameter param;
		MTStatusInfo stInfo;
		MTChoiceInfo chInf; 
		MTParameter rcp200_paramMode;

		// Any exception thrown inside this block ends it quietly: entries already put stay in the
		// map, later ones are not added, and nothing reaches initStaticMap.
		try
		{
			stInfo = new MTStatusInfo();
			stInfo.name = "";
			// 25 slots: positions 0 to 23 take LEX.DOLBY_PROGRAM_NAMES2 positions 0 to 23, the
			// same names as the Program Config choices, all with level 1.
			stInfo.status = new MTStatus[25];
			for (int i=0; i<24; i++)
				stInfo.status[i] = new MTStatus(LEX.DOLBY_PROGRAM_NAMES2[i],null, 1);
			// N/A follows the 24 names at position 24, so this list is one entry longer than the
			// Program Config choice list.
			stInfo.status[24] = new MTStatus("N/A",null, 1);
			param = new MTParameter(stInfo, 23, true, 1);
			staticMap.put(DolbyMetadataConstants.METADATA_INPUT_SEG1_PROG_CONFS_INFO[0], param);
			staticMap.put(DolbyMetadataConstants.METADATA_INPUT_SEG1_PROG_CONFS_INFO[1], param);
			
			
			stInfo = new MTStatusInfo();
			stInfo.name = "Frame Rate";
			// Sized to FRAME_RATE_VALUES3, while the current segment rate below uses
			// FRAME_RATE_VALUES2, a different table.
			stInfo.status = new MTStatus[DolbyMetadataConstants.FRAME_RATE_VALUES3.length];
			for (int i=0; i<DolbyMetadataConstants.FRAME_RATE_VALUES3.length; i++)
				stInfo.status[i] = new MTStatus(DolbyMetadataConstants.FRAME_RATE_VALUES3[i],null, 1);
			param = new MTParameter(stInfo, 23, true, 1);
			staticMap.put(DolbyMetadataConstants.METADATA_INPUT_SEG1_RATES_INFO[0], param);
			staticMap.put(DolbyMetadataConstants.METADATA_INPUT_SEG1_RATES_INFO[1], param);
			

			// Each helper call builds a new descriptor for one key, so the PATHS[0] and PATHS[1]
			// entries are separate objects with identical content, unlike the shared parameters in
			// initStaticMap.
			rcp200_addStatusInfo("Coding Mode", Metadata_Interface.ACMOD_STR,null,
					(Metadata_Interface.PATHS[0]+"dMDInACMOD_INFO"), staticMap);
			rcp200_addStatusInfo("Coding Mode", Metadata_Interface.ACMOD_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDInACMOD_INFO"), staticMap);

			rcp200_addStatusInfo("Dialnorm", Metadata_Interface.DIALNORM_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDInDIALNORM_INFO"), staticMap);
			rcp200_addStatusInfo("Dialnorm", Metadata_Interface.DIALNORM_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDInDIALNORM_INFO"), staticMap);

			rcp200_addStatusInfo("RF Overmod. Protection", Metadata_Interface.OFF_ON_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDInRFPREMPHON_INFO"), staticMap);
			rcp200_addStatusInfo("RF Overmod. Protection", Metadata_Interface.OFF_ON_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDInRFPREMPHON_INFO"), staticMap);

			// RF mode and line mode compression both draw on RF_MODE_COMPR_STR, under different
			// titles and the key suffixes COMPR1 and DYNRNG1.
			rcp200_addStatusInfo("RF Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDInCOMPR1_INFO"), staticMap);
			rcp200_addStatusInfo("RF Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDInCOMPR1_INFO"), staticMap);

			rcp200_addStatusInfo("Line Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR,null,
					(Metadata_Interface.PATHS[0]+"dMDInDYNRNG1_INFO"), staticMap);
			rcp200_addStatusInfo("Line Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR,null,
					(Metadata_Interface.PATHS[1]+"dMDInDYNRNG1_INFO"), staticMap);

			rcp200_addStatusInfo("Dolby Surr. Mode", Metadata_Interface.DSURMOD_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDInDSURMOD_INFO"), staticMap);
			rcp200_addStatusInfo("Dolby Surr. Mode", Metadata_Interface.DSURMOD_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDInDSURMOD_INFO"), staticMap);

			rcp200_addStatusInfo("Preferred Stereo Downmix", Metadata_Interface.DMIXMOD_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDInDMIXMOD_INFO"), staticMap);
			rcp200_addStatusInfo("Preferred Stereo Downmix", Metadata_Interface.DMIXMOD_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDInDMIXMOD_INFO"), staticMap);

			// Surround and center mix levels share the RANGE_DB1_NA_STR table.
			rcp200_addStatusInfo("Surround Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDInSURMIXLEVPREF_INFO"), staticMap);
			rcp200_addStatusInfo("Surround Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDInSURMIXLEVPREF_INFO"), staticMap);
			
			rcp200_addStatusInfo("Center Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDInCMIXLEVPREF_INFO"), staticMap);
			rcp200_addStatusInfo("Center Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDInCMIXLEVPREF_INFO"), staticMap);


			/* Current Segment */
			
			stInfo = new MTStatusInfo();
			stInfo.name = "Frame Rate";
			// The current segment rate is a status, not a choice, and it uses FRAME_RATE_VALUES2.
			stInfo.status = new MTStatus[DolbyMetadataConstants.FRAME_RATE_VALUES2.length];
			for (int i=0; i < DolbyMetadataConstants.FRAME_RATE_VALUES2.length; i++)
				stInfo.status[i] = new MTStatus(DolbyMetadataConstants.FRAME_RATE_VALUES2[i],null, 1);
			param = new MTParameter(stInfo, 23, true, 1);
			staticMap.put(DolbyMetadataConstants.METADATA_CURR_SEG1_RATE_INFO[0], param);
			staticMap.put(DolbyMetadataConstants.METADATA_CURR_SEG1_RATE_INFO[1], param);

			
			// The Gen keys mirror the In keys above one for one, with the same titles and tables,
			// but as choices wrapped with 22 instead of 23.
			rcp200_addChoiceInfo("Coding Mode", Metadata_Interface.ACMOD_STR, null, 
					(Metadata_Interface.PATHS[0]+"dMDGenACMOD_INFO"), staticMap);
			rcp200_addChoiceInfo("Coding Mode", Metadata_Interface.ACMOD_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDGenACMOD_INFO"), staticMap);

			rcp200_addChoiceInfo("Dialnorm", Metadata_Interface.DIALNORM_STR, null,
					(Metadata_Interface.PATHS[0]+"dMDGenDIALNORM_INFO"), staticMap);
			rcp200_addChoiceInfo("Dialnorm", Metadata_Interface.DIALNORM_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDGenDIALNORM_INFO"), staticMap);
			
			rcp200_addChoiceInfo("RF Overmod. Protection", Metadata_Interface.OFF_ON_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDGenRFPREMPHON_INFO"), staticMap);
			rcp200_addChoiceInfo("RF Overmod. Protection", Metadata_Interface.OFF_ON_STR,null,
					(Metadata_Interface.PATHS[1]+"dMDGenRFPREMPHON_INFO"), staticMap);
			
			rcp200_addChoiceInfo("RF Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDGenCOMPR1_INFO"), staticMap);
			rcp200_addChoiceInfo("RF Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR,null,
					(Metadata_Interface.PATHS[1]+"dMDGenCOMPR1_INFO"), staticMap);
			
			rcp200_addChoiceInfo("Line Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDGenDYNRNG1_INFO"), staticMap);
			rcp200_addChoiceInfo("Line Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDGenDYNRNG1_INFO"), staticMap);
			
			rcp200_addChoiceInfo("Dolby Surr. Mode", Metadata_Interface.DSURMOD_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDGenDSURMOD_INFO"), staticMap);
			rcp200_addChoiceInfo("Dolby Surr. Mode", Metadata_Interface.DSURMOD_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDGenDSURMOD_INFO"), staticMap);
			
			rcp200_addChoiceInfo("Preferred Stereo Downmix", Metadata_Interface.DMIXMOD_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDGenDMIXMOD_INFO"), staticMap);
			rcp200_addChoiceInfo("Preferred Stereo Downmix", Metadata_Interface.DMIXMOD_STR,null,
					(Metadata_Interface.PATHS[1]+"dMDGenDMIXMOD_INFO"), staticMap);
			
			rcp200_addChoiceInfo("Surround Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDGenSURMIXLEVPREF_INFO"), staticMap);
			rcp200_addChoiceInfo("Surround Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDGenSURMIXLEVPREF_INFO"), staticMap);

			rcp200_addChoiceInfo("Center Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,null, 
					(Metadata_Interface.PATHS[0]+"dMDGenCMIXLEVPREF_INFO"), staticMap);
			rcp200_addChoiceInfo("Center Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,null, 
					(Metadata_Interface.PATHS[1]+"dMDGenCMIXLEVPREF_INFO"), staticMap);
			

			// The groups come first here, then GenericKeys 312 and 311, the reverse of the
			// dynamics mode list in initStaticMap, where the LEX entries lead.
			chInf = new MTChoiceInfo();
			chInf.name = "Mode";
			chInf.choices = new MTChoice[4];
			chInf.choices[0] = new MTChoice("Group 1","GRP1", true);
			chInf.choices[1] = new MTChoice("Group 2","GRP2", true);
			chInf.choices[2] = new MTChoice(LEX.GenericKeys[312],LEX.GenericKeys_RCP[312], true);
			chInf.choices[3] = new MTChoice(LEX.GenericKeys[311],LEX.GenericKeys_RCP[311], true);
			rcp200_paramMode = new MTParameter(chInf, 22, true, 2);
			// Keys aDynProcModeRcpCH1_INFO to aDynProcModeRcpCH32_INFO are built from the loop
			// counter, which starts at 1 rather than 0, and all 32 keys share rcp200_paramMode.
			for (int i=1; i<=32; i++)
				staticMap.put(("aDynProcModeRcpCH"+i+"_INFO"), rcp200_paramMode);
		}
		catch (Exception e)
		{
		}
	}
	/**
	 * Builds one status descriptor with an entry per long text, all at level 1, and puts it under
	 * paramKeyInfo. When shortStr is null every entry gets a null short text; otherwise shortStr
	 * must be at least as long as longStr, or the loop throws ArrayIndexOutOfBoundsException,
	 * which the caller's catch absorbs. An empty longStr yields an empty status array.
	 */
	private static void rcp200_addStatusInfo(String title, String[] longStr, String[] shortStr, String paramKeyInfo, Map mapInfo)
	{
		MTStatusInfo stInfo = new MTStatusInfo();
		stInfo.name = title;
		stInfo.status = new MTStatus[longStr.length];
		for (int i=0; i<longStr.length; i++)
			stInfo.status[i] = new MTStatus(longStr[i],shortStr==null?null:shortStr[i], 1);
		// Wrapped with 23 and 1, matching the status entries built directly in initStaticMap.
		mapInfo.put(paramKeyInfo, new MTParameter(stInfo, 23, true, 1));
	}
	/**
	 * Choice counterpart of rcp200_addStatusInfo, with the same handling of a null or shorter
	 * shortStr. Each entry is an MTChoice with true as last argument, and the result is wrapped
	 * with 22 and 2.
	 */
	private static void rcp200_addChoiceInfo(String title, String[] longStr, String[] shortStr, String paramKeyInfo,
			Map mapInfo)
	{
		MTChoiceInfo chInf = new MTChoiceInfo();
		chInf.name = title;
		chInf.choices = new MTChoice[longStr.length];
		// Each choice gets a fresh MTChoice, so the arrays passed in are read but not stored; only
		// their strings are referenced.
		for (int i=0; i<longStr.length; i++)
			chInf.choices[i] = new MTChoice(longStr[i],shortStr==null?null:shortStr[i], true);
		mapInfo.put(paramKeyInfo, new MTParameter(chInf, 22, true, 2));
	}
}
