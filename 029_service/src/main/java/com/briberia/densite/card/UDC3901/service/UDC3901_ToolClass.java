/*
 * Builds descriptors for the card settings. Each descriptor wraps a choice, status, slider, text
 * or value info in an MTParameter and is stored in a Map, mostly under keys ending in "_INFO". The
 * static initStaticMap fills a caller's map with entries that do not depend on phase, and calls
 * rcp200_initMetadataStaticInfo part way through. The instance method fillParameterInfo(phase)
 * fills currentMap, picks some lists by phase, and ends with rcp200_initMetadataInfo. Both read
 * static arrays that the static blocks at the bottom complete during class initialization. Many
 * keys share one descriptor or choice array by reference.
 */
package com.briberia.densite.card.UDC3901.service;

import com.briberia.densite.card.UDC3901.interfaces.AudioMixerConstants;
import com.briberia.densite.card.UDC3901.interfaces.UDC3901_0180Interface;
import com.briberia.densite.coreconstants.AudioProcConstants;
import com.briberia.densite.coreconstants.DSP700Constants;
import com.briberia.densite.coreconstants.DolbyMetadataCommonConstants;
import com.briberia.densite.coreconstants.DolbyMetadataConstants;
import com.briberia.densite.coreconstants.Metadata_Interface;
import com.briberia.densite.coreconstants.VideoProcessingConstants;
import com.briberia.densite.coreconstants.XVPCommonConstants;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import com.briberia.icontrol.service.IC_StringKeys;
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoiceInfo;
import com.briberia.icontrol.service.MTParamInfo;
import com.briberia.icontrol.service.MTParameter;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatusInfo;
import com.briberia.icontrol.service.MTValInfo;
import com.briberia.icontrol.service.cardcontrol.ServiceConstants;
import java.text.NumberFormat;

/**
 * Holds the logger, the shared lookup tables and choice arrays, the source type
 * constants, and the display string constants used by the UDC3901 tool code.
 */
public class UDC3901_ToolClass implements UDCConstants, XVPCommonConstants,
		UDC3901_0180Interface, Metadata_Interface,
		AudioDownmixConstants, AudioProcConstants, AudioMixerConstants,VideoProcessingConstants,DolbyMetadataCommonConstants,DolbyMetadataConstants,DSP700Constants {
	private static Logger log = Logger.getLogger(UDC3901_ToolClass.class);

	/**
	 * 53 ratio labels in ascending order, "1.0 : 1" at index 0 to "100.0 : 1" at index 52. The
	 * second static block copies each label by position into AGC_RATIO, so a label's index is also
	 * the index of its choice. The steps are uneven. From index 43 upward the values follow 100
	 * divided by a whole number: index 43 is 100/10 = "10.0 : 1", index 44 is 100/9 = "11.1 : 1",
	 * and the last is 100/1. The length of this table fixes the length of AGC_RATIO.
	 */
	public static final String DSP700_RATIO_TABLE[] = { "1.0 : 1", "1.1 : 1",
			"1.2 : 1", "1.3 : 1", "1.4 : 1", "1.5 : 1", "1.6 : 1", "1.7 : 1",
			"1.8 : 1", "1.9 : 1", "2.0 : 1", "2.1 : 1", "2.2 : 1", "2.3 : 1",
			"2.4 : 1", "2.5 : 1", "2.6 : 1", "2.7 : 1", "2.8 : 1", "2.9 : 1",
			"3.0 : 1", "3.1 : 1", "3.2 : 1", "3.3 : 1", "3.4 : 1", "3.6 : 1",
			"3.7 : 1", "3.8 : 1", "4.0 : 1", "4.2 : 1", "4.3 : 1", "4.5 : 1",
			"4.8 : 1", "5.0 : 1", "5.3 : 1", "5.6 : 1", "5.9 : 1", "6.3 : 1",
			"6.7 : 1", "7.1 : 1", "7.7 : 1", "8.3 : 1", "9.1 : 1", "10.0 : 1",
			"11.1 : 1", "12.5 : 1", "14.3 : 1", "16.7 : 1", "20.0 : 1",
			"25.0 : 1", "33.3 : 1", "50.0 : 1", "100.0 : 1", };

	/**
	 * Two-slot array whose entries stay null until the first static block fills them.
	 * initStaticMap gives this same array to many choice descriptors, so all of them share the two
	 * MTChoice objects. fillParameterInfo declares a local array with the same name, which hides
	 * this field inside that method.
	 */
	public static MTChoice onOffChoice[] = new MTChoice[2];
	/**
	 * Assigned in the first static block: two statuses built from LEX.GenericKeys[19] and [18].
	 * Both fill methods assign this one array object to many status descriptors, so every
	 * presence-type key holds it, and editing an element changes all of them at once.
	 */
	public static MTStatus onOffStatus[];

	/**
	 * Assigned in the first static block: LEX.GenericKeys[19], then [75] with its RCP short form.
	 * fillParameterInfo shares this array among the timecode, caption, VBI and AES sample-rate
	 * descriptors.
	 */
	public static MTChoice choicesOffAuto[];
	/**
	 * Sized from DSP700_RATIO_TABLE, so the table must stay declared above this field: static
	 * initializers run in textual order. The slots stay null until the second static block wraps
	 * each label. initStaticMap uses this array for both the input and the multiband ratio
	 * descriptors under all four module/AGC prefixes.
	 */
	static public MTChoice[] AGC_RATIO=new MTChoice[DSP700_RATIO_TABLE.length];

	/**
	 * Long labels paired by index with META_DATA_RCP. The metadata insertion descriptor in
	 * initStaticMap places them after a leading LEX.GenericKeys[19] choice, so META_DATA[k]
	 * appears as choice index k+1.
	 */
	static final public String[] META_DATA       = { "From ABUS" , "Fixed PCM" };
	/**
	 * Short forms that match META_DATA index for index; the two arrays must keep the same length
	 * and order.
	 */
	static final public String[] META_DATA_RCP   = { "ABUS" , "PCM" };
	
	/**
	 * Sixteen delay labels from 3 to 255 seconds. fillParameterInfo builds one choice per entry
	 * for the no-signal alarm delay, so choice i shows DELAY_SEC[i]; index 3 is "10 sec". The
	 * array is static and not final, so editing it before fillParameterInfo runs changes the
	 * choices that method builds.
	 */
	static public String 		 DELAY_SEC[]                     = {"3 sec","5 sec","7 sec","10 sec","15 sec","20 sec","30 sec","40 sec","50 sec","60 sec","90 sec","120 sec","180 sec","210 sec","240 sec","255 sec"};
	/**
	 * fillParameterInfo writes "Input 1 status" and "Input 2 status" as literals for dIn1St_INFO
	 * and dIn2St_INFO instead of reading these constants, so changing the constants does not
	 * change those titles.
	 */
	public static final String IN1_STATUSS = "Input 1 status";
	public static final String IN2_STATUSS = "Input 2 status";
	public static final String STATUS_NOT_USED = "Status available in Key/Fill mode only";


	/**
	 * abusSel_V, abusSel_V_A1 and abusSel_V_A1_A2 grow by appending LEX.GenericKeys[119] and then
	 * [120] after [121]. A given index therefore carries the same label in all three arrays, but
	 * each array holds its own MTChoice objects.
	 */
	static public  MTChoice      abusSel_V[]                     = {new MTChoice(LEX.GenericKeys[121], null, true)};
	/**
	 * chExt and paramExt are paired by row. Each paramExt row holds chExt's two numbers plus 16,
	 * so row 0 ("1","2") pairs with ("17","18") and row 3 ("7","8") with ("23","24").
	 */
	static public String[][] chExt      					 = {{ "1","2"},{ "3","4"},{ "5","6"},{"7","8"}};
	static public String[][] paramExt      			     = {{ "17","18"},{ "19","20"},{ "21","22"},{"23","24"}};
	/**
	 * chExtOu1 and paramExtOu1 hold the same eight pairs, 1 to 16, so for this output the two
	 * lookups return identical strings.
	 */
	static public String[][] chExtOu1      				 = {{"1","2"},{"3","4"},{"5","6"},{"7","8"},{"9","10"},{"11","12"},{"13","14"},{"15","16"}};
	static public String[][] paramExtOu1      			 = {{"1","2"},{"3","4"},{"5","6"},{"7","8"},{"9","10"},{"11","12"},{"13","14"},{"15","16"}};
	/**
	 * chExtOu2 repeats the pairs of chExtOu1, while paramExtOu2 adds 24 to each number: row 0
	 * ("1","2") pairs with ("25","26") and row 7 ("15","16") with ("39","40").
	 */
	static public String[][] chExtOu2					 	 = {{"1","2"},{"3","4"},{"5","6"},{"7","8"},{"9","10"},{"11","12"},{"13","14"},{"15","16"}};
	static public String[][] paramExtOu2      			 = {{"25","26"},{"27","28"},{"29","30"},{"31","32"},{"33","34"},{"35","36"},{"37","38"},{"39","40"}};
	static public MTChoice[] abusSel_V_A1         	 =  {new MTChoice(LEX.GenericKeys[121], null, true),
																 new MTChoice(LEX.GenericKeys[119], null, true)};

	/**
	 * fillParameterInfo shares this three-entry array between the A and B source selectors of all
	 * 40 mixer entries, through a new MTChoiceInfo each time.
	 */
	static public MTChoice[] abusSel_V_A1_A2     	 = {new MTChoice(LEX.GenericKeys[121], null, true),
																 new MTChoice(LEX.GenericKeys[119], null, true),
																 new MTChoice(LEX.GenericKeys[120], null, true)};

	/**
	 * Eight choices built from LEX.GenericKeys 122 to 129, each paired with the GenericKeys_RCP
	 * short form at the same index.
	 */
	static public final MTChoice[] channelSel_8      		 = {new MTChoice(LEX.GenericKeys[122], LEX.GenericKeys_RCP[122], true),
																 new MTChoice(LEX.GenericKeys[123], LEX.GenericKeys_RCP[123], true),
																 new MTChoice(LEX.GenericKeys[124], LEX.GenericKeys_RCP[124], true),
																 new MTChoice(LEX.GenericKeys[125], LEX.GenericKeys_RCP[125], true),
																 new MTChoice(LEX.GenericKeys[126], LEX.GenericKeys_RCP[126], true),
																 new MTChoice(LEX.GenericKeys[127], LEX.GenericKeys_RCP[127], true),
																 new MTChoice(LEX.GenericKeys[128], LEX.GenericKeys_RCP[128], true),
																 new MTChoice(LEX.GenericKeys[129], LEX.GenericKeys_RCP[129], true) };
	/**
	 * Starts with the same eight labels as channelSel_8 and appends LEX.GenericKeys 192 to 199, so
	 * indices 0 to 7 read alike in both arrays. fillParameterInfo shares this array between the A
	 * and B channel selectors of all 40 mixer entries.
	 */
	static public final MTChoice[] channelSel_16      		 = {new MTChoice(LEX.GenericKeys[122], LEX.GenericKeys_RCP[122], true),
																new MTChoice(LEX.GenericKeys[123], LEX.GenericKeys_RCP[123], true),
																new MTChoice(LEX.GenericKeys[124], LEX.GenericKeys_RCP[124], true),
																new MTChoice(LEX.GenericKeys[125], LEX.GenericKeys_RCP[125], true),
																new MTChoice(LEX.GenericKeys[126], LEX.GenericKeys_RCP[126], true),
																new MTChoice(LEX.GenericKeys[127], LEX.GenericKeys_RCP[127], true),
																new MTChoice(LEX.GenericKeys[128], LEX.GenericKeys_RCP[128], true),
																new MTChoice(LEX.GenericKeys[129], LEX.GenericKeys_RCP[129], true),
																new MTChoice(LEX.GenericKeys[192], LEX.GenericKeys_RCP[192], true),
																new MTChoice(LEX.GenericKeys[193], LEX.GenericKeys_RCP[193], true),
																new MTChoice(LEX.GenericKeys[194], LEX.GenericKeys_RCP[194], true),
																new MTChoice(LEX.GenericKeys[195], LEX.GenericKeys_RCP[195], true),
																new MTChoice(LEX.GenericKeys[196], LEX.GenericKeys_RCP[196], true),
																new MTChoice(LEX.GenericKeys[197], LEX.GenericKeys_RCP[197], true),
																new MTChoice(LEX.GenericKeys[198], LEX.GenericKeys_RCP[198], true),
																new MTChoice(LEX.GenericKeys[199], LEX.GenericKeys_RCP[199], true)};
	/**
	 * The first 16 entries match channelSel_16. Literal labels with bare numbers as short forms
	 * follow, so from index 16 on, index i shows "CH " + (i+1): index 16 is "CH 17" and index 31
	 * is "CH 32".
	 */
	static public final MTChoice[] channelSel_32             = {new MTChoice(LEX.GenericKeys[122], LEX.GenericKeys_RCP[122], true),
																new MTChoice(LEX.GenericKeys[123], LEX.GenericKeys_RCP[123], true),
																new MTChoice(LEX.GenericKeys[124], LEX.GenericKeys_RCP[124], true),
																new MTChoice(LEX.GenericKeys[125], LEX.GenericKeys_RCP[125], true),
																new MTChoice(LEX.GenericKeys[126], LEX.GenericKeys_RCP[126], true),
																new MTChoice(LEX.GenericKeys[127], LEX.GenericKeys_RCP[127], true),
																new MTChoice(LEX.GenericKeys[128], LEX.GenericKeys_RCP[128], true),
																new MTChoice(LEX.GenericKeys[129], LEX.GenericKeys_RCP[129], true),
																new MTChoice(LEX.GenericKeys[192], LEX.GenericKeys_RCP[192], true),
																new MTChoice(LEX.GenericKeys[193], LEX.GenericKeys_RCP[193], true),
																new MTChoice(LEX.GenericKeys[194], LEX.GenericKeys_RCP[194], true),
																new MTChoice(LEX.GenericKeys[195], LEX.GenericKeys_RCP[195], true),
																new MTChoice(LEX.GenericKeys[196], LEX.GenericKeys_RCP[196], true),
																new MTChoice(LEX.GenericKeys[197], LEX.GenericKeys_RCP[197], true),
																new MTChoice(LEX.GenericKeys[198], LEX.GenericKeys_RCP[198], true),
																new MTChoice(LEX.GenericKeys[199], LEX.GenericKeys_RCP[199], true),
																new MTChoice("CH 17","17", true),
																new MTChoice("CH 18","18", true),
																new MTChoice("CH 19","19", true),
																new MTChoice("CH 20","20", true),
																new MTChoice("CH 21","21", true),
																new MTChoice("CH 22","22", true),
																new MTChoice("CH 23","23", true),
																new MTChoice("CH 24","24", true),
																new MTChoice("CH 25","25", true),
																new MTChoice("CH 26","26", true),
																new MTChoice("CH 27","27", true),
																new MTChoice("CH 28","28", true),
																new MTChoice("CH 29","29", true),
																new MTChoice("CH 30","30", true),
																new MTChoice("CH 31","31", true),
																new MTChoice("CH 32","32", true)};

	/**
	 * Eight labels: two from LEX.GenericKeys (38 and 39), then six fixed format strings. Only the
	 * index order links a label to whatever value selects it, so inserting an entry shifts every
	 * later meaning.
	 */
	static public final String[] REF_PRESENCE_STR  	= { LEX.GenericKeys[38],LEX.GenericKeys[39],"1080i59.94Hz","1080i50 Hz","720p59.94 Hz","720p50 Hz","URS 29.97 Hz","URS 25 Hz"};
	/**
	 * Eight values in uneven steps: -20, -22, -24, -26, -27, -28, -30, -31. fillParameterInfo
	 * turns them into one choice array shared by the SD and HD dialnorm descriptors, so choice
	 * index 4 means "-27", not a fixed offset from -20.
	 */
	static final public String[]  DIALNORM_DATA =  {"-20","-22","-24","-26","-27","-28","-30","-31"};
	/**
	 * Two rows of 32 labels indexed by channel position, where index i is channel i+1. Row 0 names
	 * all 32 with V. Row 1 differs only at indices 8 to 15, where V - 9 to V - 16 become A - 1 to
	 * A - 8.
	 */
	static final public String[][] CH_DNMIX	=   {{ "V - 1","V - 2","V - 3","V - 4","V - 5","V - 6","V - 7","V - 8","V - 9","V - 10","V - 11","V - 12","V - 13","V - 14","V - 15","V - 16","V - 17","V - 18","V - 19","V - 20","V - 21","V - 22","V - 23","V - 24","V - 25","V - 26","V - 27","V - 28","V - 29","V - 30","V - 31","V - 32"},
	                                              {"V - 1","V - 2","V - 3","V - 4","V - 5","V - 6","V - 7","V - 8","A - 1","A - 2","A - 3","A - 4","A - 5","A - 6","A - 7","A - 8","V - 17","V - 18","V - 19","V - 20","V - 21","V - 22","V - 23","V - 24","V - 25","V - 26","V - 27","V - 28","V - 29","V - 30","V - 31","V - 32"}};
	/**
	 * Spaceless form of CH_DNMIX kept position for position with it; both rows in both arrays must
	 * stay 32 long and aligned.
	 */
	static final public String[][] CH_DNMIX_RCP =   {{"V-1","V-2","V-3","V-4","V-5","V-6","V-7","V-8","V-9","V-10","V-11","V-12","V-13","V-14","V-15","V-16","V-17","V-18","V-19","V-20","V-21","V-22","V-23","V-24","V-25","V-26","V-27","V-28","V-29","V-30","V-31","V-32"},
											     {"V-1","V-2","V-3","V-4","V-5","V-6","V-7","V-8","A-1","A-2","A-3","A-4","A-5","A-6","A-7","A-8","V-17","V-18","V-19","V-20","V-21","V-22","V-23","V-24","V-25","V-26","V-27","V-28","V-29","V-30","V-31","V-32"}};


	/**
	 * Seventeen labels for 0 to 16 frames, each frame about 33.4 ms, so 3 frames shows 100 msec
	 * and 15 frames 500 msec. fillParameterInfo uses indices 0 to 15 of this table, together with
	 * DELAY_FRAMES_RCP, for the additional frame delay choices.
	 */
	static final public String[] DELAY_FRAMES_5997 = {
		"0 Frame", "1 Frame (33 msec)",
		"2 Frames (67 msec)", "3 Frames (100 msec)",
		"4 Frames (133 msec)", "5 Frames (167 msec)",
		"6 Frames (200 msec)", "7 Frames (233 msec)",
		"8 Frames (267 msec)", "9 Frames (300 msec)",
		"10 Frames (333 msec)", "11 Frames (367 msec)",
		"12 Frames (400 msec)", "13 Frames (433 msec)",
		"14 Frames (467 msec)", "15 Frames (500 msec)",
		"16 Frames (533 msec)"
	};

	/**
	 * Same 17 positions as DELAY_FRAMES_5997 at 40 ms per frame, so n frames shows n × 40 msec; 10
	 * frames is 400 msec.
	 */
	static final public String[] DELAY_FRAMES_50 = {
		"0 Frame", "1 Frame (40 msec)",
		"2 Frames (80 msec)", "3 Frames (120 msec)",
		"4 Frames (160 msec)", "5 Frames (200 msec)",
		"6 Frames (240 msec)", "7 Frames (280 msec)",
		"8 Frames (320 msec)", "9 Frames (360 msec)",
		"10 Frames (400 msec)", "11 Frames (440 msec)",
		"12 Frames (480 msec)", "13 Frames (520 msec)",
		"14 Frames (560 msec)", "15 Frames (600 msec)",
		"16 Frames (640 msec)"
	};

	/**
	 * Same 17 positions at 41.7 ms per frame, written as n × 41.7 with one decimal: 10 frames is
	 * 417 msec and 16 frames is 667.2 msec.
	 */
	static final public String[] DELAY_FRAMES_2398 = {
		"0 Frame", "1 Frame (41.7 msec)",
		"2 Frames (83.4 msec)", "3 Frames (125.1 msec)",
		"4 Frames (166.8 msec)", "5 Frames (208.5 msec)",
		"6 Frames (250.2 msec)", "7 Frames (291.9 msec)",
		"8 Frames (333.6 msec)", "9 Frames (375.3 msec)",
		"10 Frames (417 msec)", "11 Frames (458.7 msec)",
		"12 Frames (500.4 msec)", "13 Frames (542.1 msec)",
		"14 Frames (583.8 msec)", "15 Frames (625.5 msec)",
		"16 Frames (667.2 msec)"
	};

	/**
	 * Short forms "0FRM" to "16FRM", aligned by index with each of the three frame-delay tables
	 * above; a change of length must be made in all four arrays.
	 */
	static final public String[] DELAY_FRAMES_RCP = {
		"0FRM", "1FRM","2FRM", "3FRM","4FRM", "5FRM","6FRM", "7FRM","8FRM", "9FRM","10FRM", "11FRM","12FRM", "13FRM","14FRM", "15FRM","16FRM"
	};


	/**
	 * Seven consecutive source-type codes, 0 through 6. They are plain ints, so any code that
	 * stores or compares them depends on this exact numbering.
	 */
	public static final int SRC_TYPE_V = 0;
	public static final int SRC_TYPE_V_A1 = 1;
	public static final int SRC_TYPE_V_A1_E1 = 2;
	public static final int SRC_TYPE_V_A1_A2 = 3;
	public static final int SRC_TYPE_V_A1_E1_A2 = 4;
	public static final int SRC_TYPE_V_A1_A2_E2 = 5;
	public static final int SRC_TYPE_V_A1_E1_A2_E2 = 6;

	/**
	 * Takes the default locale's NumberFormat and casts it to DecimalFormat. The last static block
	 * applies "#.##", which keeps at most two fraction digits and drops trailing zeros, so 2.0
	 * formats as "2" and 1.5 as "1.5". The "." in a pattern stands for the locale's decimal
	 * separator, so output may use a comma in some locales. One static instance serves every
	 * caller.
	 */
	static public DecimalFormat decimalTimingFormat = (DecimalFormat)NumberFormat.getInstance();
	
	/**
	 * initStaticMap and fillParameterInfo spell these source labels as literals in their metadata
	 * source choices ("VANC Stream 1", "RS-422 (B)", "Decoder 1" and so on) instead of referencing
	 * these constants, so the two must be kept equal by hand.
	 */
	public static final String VANC_STR_1				= "VANC Stream 1";
	public static final String VANC_STR_2				= "VANC Stream 2";
	  	
  	public static final String RS422 					= "RS-422 (B)";
  	public static final String DEC1 					= "Decoder 1";
  	public static final String DEC2 					= "Decoder 2";
  	
	/**
	 * Maps each index 0 to 31 to a position 0 to 19 in RCP200_AFD_TO_SUPPORTED_VALUES_SET. Twenty
	 * indices map to distinct positions in ascending order. The others fall back to 0 (indices 0,
	 * 1, 5, 6, 7, 12) or to 10 (indices 16, 17, 21, 22, 23, 28). For example, index 13 gives 7 and
	 * index 21 gives 10.
	 */
	static final public int[] RCP200_AFD_TO_SUPPORTED_VALUES =
	{
		0,
		0,
		0,
		1,
		2,
		0,
		0,
		0,
		3,
		4,
		5,
		6,
		0,
		7,
		8,
		9,
		10,
		10,
		10,
		11,
		12,
		10,
		10,
		10,
		13,
		14,
		15,
		16,
		10,
		17,
		18,
		19,
	};
	/**
	 * Inverse of the table above: SET[k] is the index that the table maps to k, so table[SET[k]]
	 * == k for every k from 0 to 19; SET[7] is 13 and table[13] is 7. A fallback index therefore
	 * resolves through the set to 2 (position 0) or 18 (position 10). Editing one table needs the
	 * matching edit in the other.
	 */
	static final public int[] RCP200_AFD_TO_SUPPORTED_VALUES_SET =
	{
		2,
		3,
		4,
		8,
		9,
		10,
		11,
		13,
		14,
		15,
		18,
		19,
		20,
		24,
		25,
		26,
		27,
		29,
		30,
		31,
	};

	/**
	 * Raw HashMap that fillParameterInfo fills with two kinds of entries: descriptors under keys
	 * ending "_INFO", and initial value parameters under bare keys such as "dAFDKeepLast" or
	 * "dLocalConfig". put replaces an existing key, so a second call rebuilds every entry it
	 * writes. It leaves keys it no longer writes: vAspectRatioOutMode_INFO survives a phase-2 call
	 * followed by a phase-1 call.
	 */
	public Map currentMap = new HashMap();

    /**
     * Registers the static choice, status, slider and text descriptors of the
     * card parameters under their "_INFO" keys.
     */
    public static void initStaticMap(Map staticMap) {
        //  HK Proc Mode
        MTChoiceInfo chInf = new MTChoiceInfo();
        // Each entry in this method follows one pattern: build an info object, wrap it in an
        // MTParameter, and put it under its key. The first integer tracks the info kind everywhere
        // in this class: 21 with sliders, 22 with choices, 23 with statuses, 24 with text infos.
        // New entries should keep that pairing.
        chInf.name = LEX.GenericTitles[61];
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[91], LEX.GenericKeys_RCP[91], true);
        chInf.choices[2] = new MTChoice("Test", null, true);
        // Choice order is value order: index 0 is LEX.GenericKeys[19] and index 2 is the literal
        // "Test". Reordering the entries shifts what every stored value selects.
        staticMap.put("vThumb_M_INFO", new MTParameter(chInf, 22, true, 2));
        
        //  HK Proc Quality
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[62];
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[95], LEX.GenericKeys_RCP[95], true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[96], LEX.GenericKeys_RCP[96], true);
        chInf.choices[2] = new MTChoice(LEX.GenericKeys[97], LEX.GenericKeys_RCP[97], true);
        // Three quality choices from GenericKeys 95 to 97, each with its RCP short form. The mode
        // list above leaves the short form null at indices 0 and 2.
        staticMap.put("vThumb_Q_INFO", new MTParameter(chInf, 22, true, 2));

        //  HK Proc Frequency
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[63];
        // Eleven choices: index 0 is "Fast", and indices 1 to 10 read "i sec", so index 3 shows "3
        // sec". The loop starts at 1 because slot 0 is filled just before it.
        chInf.choices = new MTChoice[11];
        chInf.choices[0] = new MTChoice("Fast", LEX.GenericKeys_RCP[98], true);
        for(int i=1;i<11;i++) {
            chInf.choices[i] = new MTChoice(i+" sec", null, true);
        }
        staticMap.put("vThumb_R_INFO", new MTParameter(chInf, 22, true, 2));

        // Text-type descriptor: MTParamInfo carries only a title, with no choice or status list;
        // dInputAFDDetected_INFO below is built the same way.
        MTParamInfo stringInfo = new MTParamInfo(LEX.GenericTitles[66]);
        staticMap.put("rtspURL_Thumb_INFO", new MTParameter(stringInfo, 24, true, 1));
        //  Local Config
        MTStatusInfo stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[27];
        MTStatus[] status = new MTStatus[2];
        status[0] = new MTStatus(LEX.GenericKeys[19], null, 1);
        status[1] = new MTStatus(LEX.GenericKeys[18], null, 2);
        stInfo.status = status;
        staticMap.put("dLocalConfig_INFO", new MTParameter(stInfo, 23, true, 1));
        
        //  Load Factory
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[28];
        chInf.choices = new MTChoice[2];
        // Index 0 is a literal long label with the short form GenericKeys_RCP[32]; index 1 uses
        // GenericKeys[33], which dLoadConfig_INFO below also uses for its second entry.
        chInf.choices[0] = new MTChoice("Load Factory...", LEX.GenericKeys_RCP[32], true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[33], LEX.GenericKeys_RCP[33], true);
        staticMap.put("dLoadFactory_INFO", new MTParameter(chInf, 22, true, 2));
        
        //  Audio Meter Frequency
        chInf = new MTChoiceInfo();
        // Three meter choices without short forms. GenericKeys[93] is also the middle entry of
        // vThumb_F_INFO in fillParameterInfo.
        chInf.name = LEX.GenericTitles[234];
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[241], null, true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[93], null, true);
        chInf.choices[2] = new MTChoice(LEX.GenericKeys[242], null, true);
        staticMap.put("aMeter_freq_INFO", new MTParameter(chInf, 22, true, 2));
        //  Card System Config
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[245];
        // Three choices from GenericKeys 252 to 254, each with its RCP short form, in index order.
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[252], LEX.GenericKeys_RCP[252], true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[253], LEX.GenericKeys_RCP[253], true);
        chInf.choices[2] = new MTChoice(LEX.GenericKeys[254], LEX.GenericKeys_RCP[254], true);
        staticMap.put("dCardSystemConfig_INFO", new MTParameter(chInf, 22, true, 2));
        
        //  INPUT PRESENCES
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[140];
        // Four statuses for each AES presence key. Indices 2 and 3 share the label
        // GenericKeys[154] and differ only in their third argument, 2 and 3.
        status = new MTStatus[4];
        status[0] = new MTStatus(LEX.GenericKeys[19], null, 0);
        status[1] = new MTStatus(LEX.GenericKeys[18], null, 1);
        status[2] = new MTStatus(LEX.GenericKeys[154], null, 2);
        status[3] = new MTStatus(LEX.GenericKeys[154], null, 3);
        stInfo.status = status;
        // One MTParameter is built once and put under all four AUD_PRESENCE_AES_INFO keys, so the
        // four inputs share the same object; that constant array needs at least four entries.
        MTParameter paramAudio = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<4;i++) {
            staticMap.put(XVPCommonConstants.AUD_PRESENCE_AES_INFO[i], paramAudio);
        }
        
//      AUDIO GROUPS
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[140];
        // Two statuses: GenericKeys[154] at index 0 and GenericKeys[0] at index 1, with third
        // arguments 0 and 1.
        status = new MTStatus[2];
        status[0] = new MTStatus(LEX.GenericKeys[154], null, 0);  
        status[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
        stInfo.status = status;
        // paramAudio is reassigned here for the four AUD_GRPS_I keys; the four presence keys above
        // keep the earlier object.
        paramAudio = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<4;i++) {
            staticMap.put(XVPCommonConstants.AUD_GRPS_I[i], paramAudio);
        }
        
//      AUDIO SILENCE
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[140];
        // Same layout as the AES presence list except at index 1, which uses GenericKeys[0]
        // instead of GenericKeys[18].
        status = new MTStatus[4];
        status[0] = new MTStatus(LEX.GenericKeys[19], null, 0);
        status[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
        status[2] = new MTStatus(LEX.GenericKeys[154], null, 2);
        status[3] = new MTStatus(LEX.GenericKeys[154], null, 3);
        stInfo.status = status;
        // One status descriptor shared by all 32 AUD_SILENCE_I keys; the loop bound assumes that
        // array has at least 32 entries.
        MTParameter param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<32;i++) {
            staticMap.put(IC_StringKeys.AUD_SILENCE_I[i], param);
        }
       
        // Audio Card Presence
        stInfo = new MTStatusInfo();
        stInfo.name = " A1 Card Presence";
        // st is built once and assigned to the four A1/A2 card and module presence descriptors.
        // Each gets its own MTStatusInfo and title, but all four hold this same status array.
        MTStatus[] st = new MTStatus[2];
        st[0] = new MTStatus(LEX.GenericKeys[19], null, 0);
        st[1] = new MTStatus(LEX.GenericKeys[18], null, 1);
        stInfo.status = st;
        staticMap.put("dAbusA1Pres_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // Audio Card Presence
        stInfo = new MTStatusInfo();
        // Only the title changes from the A1 entry. The card titles keep a leading space, while
        // the module titles below have none.
        stInfo.name = " A2 Card Presence";
        stInfo.status = st;
        staticMap.put("dAbusA2Pres_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // Audio Module Presence
        stInfo = new MTStatusInfo();
        stInfo.name = "A1 Module Presence";
        stInfo.status = st;
        staticMap.put("dAbusE1Pres_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // Audio Module Presence
        stInfo = new MTStatusInfo();
        stInfo.name = "A2 Module Presence";
        stInfo.status = st;
        staticMap.put("dAbusE2Pres_INFO", new MTParameter(stInfo, 23, true, 1));
        
        
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[72];
        status = new MTStatus[2];
        // Two statuses with third arguments 2 then 1. The key/fill, IAP and loudness option
        // descriptors use the same layout: not-activated text at index 0, activated text at index
        // 1.
        status[0] = new MTStatus(LEX.GenericKeys[103], null, 2);
        status[1] = new MTStatus(LEX.GenericKeys[104], null, 1);
        stInfo.status = status;
        staticMap.put("dAudOptionStatus_INFO",  new MTParameter(stInfo, 23, true, 1));
        
        // Key/Fill Option
        stInfo = new MTStatusInfo();
        stInfo.name = "Key/Fill Option";
        status = new MTStatus[2];
        status[0] = new MTStatus("Key/Fill Option is Not Activated", null, 2);
        status[1] = new MTStatus("Key/Fill Option is Activated", null, 1);
        stInfo.status = status;
        staticMap.put("dKeyFillOptionStatus_INFO",  new MTParameter(stInfo, 23, true, 1));
        
        // IAP Option
        stInfo = new MTStatusInfo();
        stInfo.name = "IAP Option";
        status = new MTStatus[2];
        status[0] = new MTStatus("IAP Option is Not Activated", null, 2);
        status[1] = new MTStatus("IAP Option is Activated", null, 1);
        stInfo.status = status;
        staticMap.put("dIAPStatus_INFO",  new MTParameter(stInfo, 23, true, 1));
        
        // Gpi Config
        chInf = new MTChoiceInfo();
        chInf.name = "Lock Input Selection";
        chInf.choices = new MTChoice[2];
        // The long labels are literals, and the second argument reuses GenericKeys[18] and [19]
        // instead of the GenericKeys_RCP array used by most entries in this method.
        chInf.choices[0] = new MTChoice("Update Input Select with User Preset", LEX.GenericKeys[18], true);
        chInf.choices[1] = new MTChoice("Do not change Input Select with User Preset", LEX.GenericKeys[19], true);
        staticMap.put("dGpiConfig_INFO", new MTParameter(chInf, 22, true, 2));
        
        // Proc Mode (YCbCr / RGB)
        chInf = new MTChoiceInfo();
        chInf.name = "Proc Mode";
        chInf.choices = new MTChoice[2];
        // Short forms "YBR" and "RGB"; YCbCr is index 0.
        chInf.choices[0] = new MTChoice("YCbCr", "YBR", true);
        chInf.choices[1] = new MTChoice("RGB", "RGB", true);
        staticMap.put("vVideoMode_INFO", new MTParameter(chInf, 22, true, 2));
        
        // VideoPres
        MTStatus[] inStatuses = new MTStatus[2];
        // Input 1 lists two statuses and Input 2 lists four. In both, GenericKeys[0] is last,
        // after one or three GenericKeys[173] entries that differ only in their third argument.
        inStatuses[0] = new MTStatus(LEX.GenericKeys[173], null, 3);
        inStatuses[1] = new MTStatus(LEX.GenericKeys[0], null, 1);
        stInfo = new MTStatusInfo();
        stInfo.name = "Input 1";
        stInfo.status = inStatuses;
        staticMap.put("vCD1_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // VideoPres
        inStatuses = new MTStatus[4];
        inStatuses[0] = new MTStatus(LEX.GenericKeys[173], null, 0);
        inStatuses[1] = new MTStatus(LEX.GenericKeys[173], null, 2);
        inStatuses[2] = new MTStatus(LEX.GenericKeys[173], null, 3);
        inStatuses[3] = new MTStatus(LEX.GenericKeys[0], null, 1);
        stInfo = new MTStatusInfo();
        stInfo.name = "Input 2";
        stInfo.status = inStatuses;
        staticMap.put("vCD2_INFO", new MTParameter(stInfo, 23, true, 1));
        
    	//  INPUT PRESENCES
        stInfo = new MTStatusInfo();
        stInfo.name = " " + LEX.GenericTitles[140];
        // One MTStatusInfo with onOffStatus as its list is wrapped in five separate MTParameter
        // objects. The leading space in the title is part of the name shown.
        stInfo.status = onOffStatus;
        staticMap.put("vDOLBYPres_INFO", new MTParameter(stInfo, 23, true, 1));
        staticMap.put("dCCPresence_INFO", new MTParameter(stInfo, 23, true, 1));
        staticMap.put("vSdiTimecode_INFO", new MTParameter(stInfo, 23, true, 1));
        staticMap.put("vSdiTimecode2_INFO", new MTParameter(stInfo, 23, true, 1));
        staticMap.put("vNameDropperPres_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // Color Bars & Tone
        chInf = new MTChoiceInfo();
        chInf.name = "Color Bars & Tone";
        chInf.choices = new MTChoice[2];
        // GenericKeys[19] then [18], the same labels as onOffChoice, but as new objects that are
        // not shared.
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[18], null, true);
        staticMap.put("vTest_INFO", new MTParameter(chInf, 22, true, 2));
        
        // Freeze Mode
        chInf = new MTChoiceInfo();
        chInf.name = "Auto Freeze";
        // Shares the static onOffChoice array. This descriptor and the on/off ones that follow
        // (freeze, gamut, film and cadence flags, factory flags, GPI settings) differ only in
        // title and key.
        chInf.choices = onOffChoice;
        staticMap.put("vFrzMode_INFO", new MTParameter(chInf, 22, true, 2));
        
        // Freeze
        chInf = new MTChoiceInfo();
        chInf.name = "Activate Manual Freeze";
        chInf.choices = onOffChoice;
        staticMap.put("vFrzManual_INFO", new MTParameter(chInf, 22, true, 2));
        
        // URS TYPE
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[56];
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], LEX.GenericKeys_RCP[19], true);
        // The short forms "2997 Hz" and "25 Hz" differ from the long labels, so code that matches
        // on the short form must use these exact strings.
        chInf.choices[1] = new MTChoice("URS 29.97 Hz", "2997 Hz", true);
        chInf.choices[2] = new MTChoice("URS 25 Hz", "25 Hz", true);
        staticMap.put("dUrsType_INFO", new MTParameter(chInf, 22, true, 2));
        
        // TEST STATUS
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[84];
        // Index 1 uses an empty string as its short form. Index 2 takes its long label from
        // GenericTitles[275] and its short form from GenericKeys_RCP[83].
        stInfo.status = new MTStatus[3];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[63], LEX.GenericKeys_RCP[63], 1);
        stInfo.status[1] = new MTStatus("Color Bars and Tone", "", 2);
        stInfo.status[2] = new MTStatus(LEX.GenericTitles[275], LEX.GenericKeys_RCP[83], 2);
        staticMap.put("avTestStatus_INFO",  new MTParameter(stInfo, 23, true, 1));
        
        //External
        stInfo = new MTStatusInfo();
        // The external and URS reference presence descriptors share onOffStatus; only the external
        // title has a leading space.
        stInfo.name = " External";
        stInfo.status = onOffStatus;
        staticMap.put("dRefExtPres_INFO", new MTParameter(stInfo, 23, true, 1));
        
        //URS
        stInfo = new MTStatusInfo();
        stInfo.name = "URS";
        stInfo.status = onOffStatus;
        staticMap.put("dRefURSPres_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // RGB_GAMUT
        chInf = new MTChoiceInfo();
        chInf.name = "RGB Gamut";
        chInf.choices = onOffChoice;
        staticMap.put("vRgbGammut_INFO", new MTParameter(chInf, 22, true, 2)); 
        
        // Save Config
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[59];
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice("Save...", LEX.GenericKeys_RCP[89], true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[90], LEX.GenericKeys_RCP[90], true);
        // Save Config and Load Config are the only two descriptors in the class built with false
        // as the boolean argument.
        staticMap.put("dSaveConfig_INFO", new MTParameter(chInf, 22, false, 2));

        
        // Load Config
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[58];
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice("Load...", LEX.GenericKeys_RCP[88], true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[33], LEX.GenericKeys_RCP[33], true);
        staticMap.put("dLoadConfig_INFO", new MTParameter(chInf, 22, false, 2));
        
        //Film On/Off
        chInf = new MTChoiceInfo();
        chInf.name = "Film Mode";
        chInf.choices = onOffChoice;
        staticMap.put("vFilmMode_INFO", new MTParameter(chInf, 22, true, 2));
        
        // Mode 32 Disable
        chInf = new MTChoiceInfo();
        chInf.name = "3:2 Mode Disabled";
        chInf.choices = onOffChoice;
        staticMap.put("vMode32Disable_INFO", new MTParameter(chInf, 22, true, 2));
                
        //Mode 22 Disable
        chInf = new MTChoiceInfo();
        chInf.name = "2:2 Mode Disabled";
        chInf.choices = onOffChoice;
        staticMap.put("vMode22Disable_INFO", new MTParameter(chInf, 22, true, 2));
                
        //Mode 55 Disable
        chInf = new MTChoiceInfo();
        chInf.name = "5:5 Mode Disabled";
        chInf.choices = onOffChoice;
        staticMap.put("vMode55Disable_INFO", new MTParameter(chInf, 22, true, 2));
        
        // Factory parameters
        chInf = new MTChoiceInfo();
        // The factory parameter and alarm flags share onOffChoice. fillParameterInfo gives their
        // bare keys new Integer 0 initial values.
        chInf.name = "Card Parameters";
        chInf.choices = onOffChoice;
        staticMap.put("dFactoryParam_INFO", new MTParameter(chInf, 22, true, 2));

        // Factory alarms
        chInf = new MTChoiceInfo();
        chInf.name = "Card Alarms";
        chInf.choices = onOffChoice;
        staticMap.put("dFactoryAlarm_INFO", new MTParameter(chInf, 22, true, 2));
        
        // AFD DETECTED
        stringInfo = new MTParamInfo("AFD Detected");
        // A text descriptor, like rtspURL_Thumb_INFO above.
        staticMap.put("dInputAFDDetected_INFO", new MTParameter(stringInfo, 24, true, 1));
        
        // DGPI Status In 1
        stInfo = new MTStatusInfo();
        // The GPI status descriptors from here to dGpiStatusUser4 have empty titles and share
        // onOffStatus; each has its own MTStatusInfo and MTParameter.
        stInfo.name = "";
        stInfo.status = onOffStatus;
        staticMap.put("dGpiStatusIn1_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // DGPI Status In 2
        stInfo = new MTStatusInfo();
        stInfo.name = "";
        stInfo.status = onOffStatus;
        staticMap.put("dGpiStatusIn2_INFO",  new MTParameter(stInfo, 23, true, 1));
        
        // DGPI Status USER 1
        stInfo = new MTStatusInfo();
        stInfo.name = "";
        stInfo.status = onOffStatus;
        staticMap.put("dGpiStatusUser1_INFO",  new MTParameter(stInfo, 23, true, 1));
        
        // DGPI Status USER 2
        stInfo = new MTStatusInfo();
        stInfo.name = "";
        stInfo.status = onOffStatus;
        staticMap.put("dGpiStatusUser2_INFO",  new MTParameter(stInfo, 23, true, 1));
        
        // DGPI Status USER 3
        stInfo = new MTStatusInfo();
        stInfo.name = "";
        stInfo.status = onOffStatus;
        staticMap.put("dGpiStatusUser3_INFO",  new MTParameter(stInfo, 23, true, 1));
        
        // DGPI Status USER 4
        stInfo = new MTStatusInfo();
        stInfo.name = "";
        stInfo.status = onOffStatus;
        staticMap.put("dGpiStatusUser4_INFO",  new MTParameter(stInfo, 23, true, 1));
    
        
        // DGPI Config In 1
        chInf = new MTChoiceInfo();
        // Among the input GPI settings, only In1 and In2_2 carry titles. In2 has an empty title
        // over onOffChoice, while dGpiConfig6In2 offers other choices under another key.
        chInf.name = "Select Input 1";
        chInf.choices = onOffChoice;
        staticMap.put("dGpiConfigIn1_INFO",  new MTParameter(chInf, 22, true, 2));
        
        // DGPI Config In 2
        chInf = new MTChoiceInfo();
        chInf.name = "";
        chInf.choices = onOffChoice;
        staticMap.put("dGpiConfigIn2_INFO",  new MTParameter(chInf, 22, true, 2));
        
        // DGPI Config In 6
        chInf = new MTChoiceInfo();
        chInf.name = "";
        chInf.choices = new MTChoice[2];
        // Uses the one-argument MTChoice constructor: index 0 is "Select Input 2" and index 1 is
        // "Reset Loudness".
        chInf.choices[0] = new MTChoice("Select Input 2");
        chInf.choices[1] = new MTChoice("Reset Loudness");
        staticMap.put("dGpiConfig6In2_INFO",  new MTParameter(chInf, 22, true, 2));
        
        // DGPI Config In 2
        chInf = new MTChoiceInfo();
        chInf.name = "Select Input 2";
        chInf.choices = onOffChoice;
        staticMap.put("dGpiConfigIn2_2_INFO",  new MTParameter(chInf, 22, true, 2));
        
        // DGPI Config User 1
        chInf = new MTChoiceInfo();
        chInf.name = "USER1";
        chInf.choices = onOffChoice;
        staticMap.put("dGpiConfigUser1_INFO",  new MTParameter(chInf, 22, true, 2));
    
        // DGPI Config User 2
        chInf = new MTChoiceInfo();
        chInf.name = "USER2";
        chInf.choices = onOffChoice;
        staticMap.put("dGpiConfigUser2_INFO",  new MTParameter(chInf, 22, true, 2));
        
        // DGPI Config User 3
        chInf = new MTChoiceInfo();
        chInf.name = "USER3";
        chInf.choices = onOffChoice;
        staticMap.put("dGpiConfigUser3_INFO",  new MTParameter(chInf, 22, true, 2));
        
        // DGPI Config User 4
        chInf = new MTChoiceInfo();
        chInf.name = "USER4";
        chInf.choices = onOffChoice;
        staticMap.put("dGpiConfigUser4_INFO",  new MTParameter(chInf, 22, true, 2));
        
        // DGPI Config User 5
        chInf = new MTChoiceInfo();
        chInf.name = "USER5";
        chInf.choices = onOffChoice;
        staticMap.put("dGpiConfigUser5_INFO",  new MTParameter(chInf, 22, true, 2));
        
        // AUDIO OUTPUT TYPE
        chInf = new MTChoiceInfo();
        // Two choices: GenericKeys[19], then GenericKeys[75] with its short form.
        chInf.name = LEX.GenericTitles[131];
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);
        staticMap.put("vAUDInsert_HD_INFO", new MTParameter(chInf, 22, true, 2));
        
        
        
        // AUDIO OUTPUT TYPE
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[131];
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        // SD offers three choices against two for HD above. Where HD has GenericKeys[75], SD
        // splits that slot into 20- and 24-bit variants with short forms "20BT" and "24BT".
        chInf.choices[1] = new MTChoice("Auto 20 bits", "20BT", true);
        chInf.choices[2] = new MTChoice("Auto 24 bits", "24BT", true);
        staticMap.put("vAUDInsert_SD_INFO", new MTParameter(chInf, 22, true, 2));
        
        // Thumbnail Type
        chInf = new MTChoiceInfo();
        // Index 0 is GenericKeys[91] and index 1 is GenericTitles[8]; both come from LEX but from
        // different tables.
        chInf.name = LEX.GenericTitles[61];
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[91], null, true);
        chInf.choices[1] = new MTChoice(LEX.GenericTitles[8], null, true);
        staticMap.put("vThumb_Type_INFO", new MTParameter(chInf, 22, true, 2));
      
        // Metadata Insertion
        chInf = new MTChoiceInfo();
        chInf.name = "Insertion";
        chInf.choices = new MTChoice[3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        chInf.choices[1] = new MTChoice(META_DATA[0], META_DATA_RCP[0], true);
        chInf.choices[2] = new MTChoice(META_DATA[1], META_DATA_RCP[1], true);
        // One MTParameter shared by the HD and SD insertion keys. The two META_DATA entries sit at
        // indices 1 and 2, behind GenericKeys[19].
        MTParameter p = new MTParameter(chInf, 22, true, 2);
        staticMap.put("dMetaDataInsert_HD_INFO", p);
        staticMap.put("dMetaDataInsert_SD_INFO", p);
        
        //  Dynamic Processing Mode
        chInf = new MTChoiceInfo();
        chInf.name = "Mode";
        chInf.choices = new MTChoice[4];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[312], LEX.GenericKeys_RCP[312], true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[311], LEX.GenericKeys_RCP[311], true);
        chInf.choices[2] = new MTChoice("Group 1", "GRP1", true);
        chInf.choices[3] = new MTChoice("Group 2", "GRP2", true);
        // The eight dynamic-processing descriptors built from here are registered only in the loop
        // below. The mode order is GenericKeys[312], [311], "Group 1", "Group 2".
        // rcp200_initMetadataStaticInfo builds the same four labels in another order for its RCP
        // keys.
        MTParameter paramMode = new MTParameter(chInf, 22, true, 2);
        
        //  ByPass
        chInf = new MTChoiceInfo();
        chInf.name = "Bypass Settings";
        chInf.choices = new MTChoice[2];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], null, true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[18], LEX.GenericKeys_RCP[18], true);
        MTParameter paramBypass = new MTParameter(chInf, 22, true, 2);
        
        //  Limiter Threshold
        MTSliderInfo slInfo = new MTSliderInfo("Limiter Threshold", -20.0, 0.0, 1.0, 4, 0.0, "dBFS");
        // The limiter threshold, compressor and expander thresholds and the dynamic gain are each
        // built once; the loop below shares each of them across 32 channel keys.
        MTParameter paramThLim = new MTParameter(slInfo, 21, true, 1);
        
        //  Comp Threshold
        slInfo = new MTSliderInfo("Threshold", -60.0, 0.0, 1.0, 6, -60.0, "dBFS");
        MTParameter paramThComp = new MTParameter(slInfo, 21, true, 1);
        
        //  Comp Ratio
        chInf = new MTChoiceInfo();
        chInf.name = "Ratio";
        // Compressor ratios ascend from "1/1 (OFF)" to "1/16", with bare ratio numbers as short
        // forms. The expander list below has the same length but steps of 0.125 from 1 to 2, so
        // index 4 is "1/2" here and "1.5/1" there.
        chInf.choices = new MTChoice[9];
        chInf.choices[0] = new MTChoice("1/1 (OFF)","1", true);
        chInf.choices[1] = new MTChoice("1/1.25","1.25", true);
        chInf.choices[2] = new MTChoice("1/1.5","1.5", true);
        chInf.choices[3] = new MTChoice("1/1.75","1.75", true);
        chInf.choices[4] = new MTChoice("1/2","2", true);
        chInf.choices[5] = new MTChoice("1/3","3", true);
        chInf.choices[6] = new MTChoice("1/4","4", true);
        chInf.choices[7] = new MTChoice("1/8","8", true);
        chInf.choices[8] = new MTChoice("1/16","16", true);
        MTParameter paramCompRatio = new MTParameter(chInf, 22, true, 2);
        
        //  Exp Threshold
        slInfo = new MTSliderInfo("Expander Threshold", -80.0, -40.0, 1.0, 6, -80.0, "dBFS");
        // Expander threshold slider; its sixth argument equals its first (-80.0), as the
        // compressor threshold's does at -60.0.
        MTParameter paramThExp = new MTParameter(slInfo, 21, true, 1);
        
        //  Dynamic Gain
        slInfo = new MTSliderInfo("Dynamic Gain", 0.0, 24.0, 1.0, 4, 0.0, "dB");
        MTParameter paramDynGain = new MTParameter(slInfo, 21, true, 1);
        
        //  Exp Ratio
        chInf = new MTChoiceInfo();
        chInf.name = "Ratio";
        chInf.choices = new MTChoice[9];
        chInf.choices[0] = new MTChoice("1/1 (OFF)","1", true);
        chInf.choices[1] = new MTChoice("1.125/1","1.125", true);
        chInf.choices[2] = new MTChoice("1.25/1","1.25", true);
        chInf.choices[3] = new MTChoice("1.375/1","1.375", true);
        chInf.choices[4] = new MTChoice("1.5/1","1.5", true);
        chInf.choices[5] = new MTChoice("1.625/1","1.625", true);
        chInf.choices[6] = new MTChoice("1.75/1","1.75", true);
        chInf.choices[7] = new MTChoice("1.875/1","1.875", true);
        chInf.choices[8] = new MTChoice("2/1","2", true);
        MTParameter paramExpRatio = new MTParameter(chInf, 22, true, 2);
        
        //  Distribute Parameters
        for(int i=0;i<32;i++) {
            // Registers the eight descriptors above under the 32 channel keys of each
            // IC_StringKeys array. Every channel shares the same eight objects, and each key array
            // needs at least 32 entries.
            staticMap.put(IC_StringKeys.AUD_DYN_PROC_MODE_INFO[i], paramMode);
            staticMap.put(IC_StringKeys.AUD_DYN_PROC_BYPASS_INFO[i], paramBypass);
            staticMap.put(IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD_INFO[i], paramThLim);
            staticMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD_INFO[i], paramThComp);
            staticMap.put(IC_StringKeys.AUD_DYN_PROC_COMP_RATIO_INFO[i], paramCompRatio);
            staticMap.put(IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD_INFO[i], paramThExp);
            staticMap.put(IC_StringKeys.AUD_DYN_PROC_EXP_RATIO_INFO[i], paramExpRatio);
            staticMap.put(IC_StringKeys.AUD_DYN_PROC_GAIN_INFO[i], paramDynGain);
        }
        
        //Delay Compensation       
        MTChoiceInfo chInfo = new MTChoiceInfo();
        // GenericKeys[19] first, then the -1 and -2 frame choices with short forms "-1FR" and
        // "-2FR". Both modules share the result.
        chInfo.name = "Delay Compensation";
        chInfo.choices = new MTChoice[3];
        chInfo.choices[0] =new MTChoice(LEX.GenericKeys[19], null, true);
        chInfo.choices[1] =new MTChoice("-1 Frame (Default)", "-1FR", true);
        chInfo.choices[2] =new MTChoice("-2 Frame", "-2FR", true);
        param = new MTParameter(chInfo, 22, true, 2);
        // Keys are built by prefixing IC_StringKeys.MODULES[0] or [1] to a suffix. From here on,
        // most module settings put one shared MTParameter under both prefixes, so the two modules
        // see the same descriptor object.
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDelayCompensate_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDelayCompensate_INFO", param);
        
        //  AES Channel Selection
        chInf = new MTChoiceInfo();
        chInf.name = "Channels";
        chInf.choices = new MTChoice[8];
        // Pairs TITLE_CHANNELS_PAIR[i] with RCP_TITLE_CHANNELS_PAIR[i]; both arrays need at least
        // eight entries.
        for(int i=0;i<8;i++) {
            chInf.choices[i] = new MTChoice(XVPCommonConstants.TITLE_CHANNELS_PAIR[i], XVPCommonConstants.RCP_TITLE_CHANNELS_PAIR[i], true);
        }
        param = new MTParameter(chInf, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "aAESSel_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "aAESSel_INFO", param);
        
        // BitstreamFormat Selection
        chInf = new MTChoiceInfo();
        chInf.name = "Bitstream Detection Mode";
        // Only index 0 comes from LEX. The other three are literals with short forms "DE", "DD"
        // and "MUTE".
        chInf.choices = new MTChoice[4];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);
        chInf.choices[1] = new MTChoice("Dolby E Only", "DE", true);
        chInf.choices[2] = new MTChoice("Dolby Digital Only", "DD", true);
        chInf.choices[3] = new MTChoice("Mute ( OFF )", "MUTE", true);
        param = new MTParameter(chInf, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDetMode_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDetMode_INFO", param);
        
        // BitstreamFormat Presence
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[268];
        // Eight statuses taken one to one from BITSTREAM_FORMATS[0..7], all with third argument 1.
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
        
        //  DolbyBoard Status
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[268];
        stInfo.status = new MTStatus[XVPCommonConstants.DOLBY_DEC_STATUSES.length];
        stInfo.status[0] = new MTStatus(XVPCommonConstants.DOLBY_DEC_STATUSES[0], null, 1);
        // Status 0 gets third argument 1 and every later entry gets 3. The array is sized from the
        // constant list, so adding a string there adds a status here.
        for(int i=1;i<XVPCommonConstants.DOLBY_DEC_STATUSES.length;i++) {
            stInfo.status[i] = new MTStatus(XVPCommonConstants.DOLBY_DEC_STATUSES[i], null, 3);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolyDecStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolyDecStatus_INFO", param);
        
        // Auxiliary Channels configuration
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[264];                                               //Auxiliary Channels
        chInfo.choices = new MTChoice[3];
        chInfo.choices[0] =new MTChoice(LEX.GenericKeys[19], null, true);                   //Not Used
        chInfo.choices[1] =new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);    //Auto
        chInfo.choices[2] =new MTChoice(LEX.GenericKeys[321], LEX.GenericKeys_RCP[321], true);  //Single
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dAuxChModeType_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dAuxChModeType_INFO", param);
        
        // PCM Coding Mode
        chInfo = new MTChoiceInfo();
        // Sized from PCM_CODING_MODE_VALS, without short forms.
        chInfo.name = "Coding Mode";
        chInfo.choices = new MTChoice[XVPCommonConstants.PCM_CODING_MODE_VALS.length];
        for(int i=0;i<XVPCommonConstants.PCM_CODING_MODE_VALS.length;i++) {
            chInfo.choices[i] = new MTChoice(XVPCommonConstants.PCM_CODING_MODE_VALS[i], null, true);
        }
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dPCMCodingMode_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dPCMCodingMode_INFO", param);
        
        // PCM Surround Mode
        chInfo = new MTChoiceInfo();
        // Pairs DOLBY_SURR_MIX_VALS[i] with the RCP array at the same index; the matching status
        // list later uses only the first array.
        chInfo.name = "Dolby Surr. Mode";
        chInfo.choices = new MTChoice[XVPCommonConstants.DOLBY_SURR_MIX_VALS.length];
        for(int i=0;i<XVPCommonConstants.DOLBY_SURR_MIX_VALS.length;i++) {
            chInfo.choices[i] = new MTChoice(XVPCommonConstants.DOLBY_SURR_MIX_VALS[i], XVPCommonConstants.DOLBY_SURR_MIX_VALS_RCP[i], true);
        }
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dPCMSurrMode_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dPCMSurrMode_INFO", param);
        
        //PCM Dial Norm
        chInfo = new MTChoiceInfo();
        chInfo.name = "Dialnorm";
        chInfo.choices = new MTChoice[31];
        // 31 choices where index i reads -(i+1) dB: index 0 is "-1 dB" and index 30 is "-31 dB".
        // There is no zero entry, so a stored index is one less than the magnitude.
        for(int i=0;i<chInfo.choices.length;i++) {
            chInfo.choices[i] = new MTChoice(String.valueOf(-(i+1)) + " dB", null, true);
        }
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dPCMDialNorm_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dPCMDialNorm_INFO", param);
        
        //PCM Over Mod Prot
        chInfo = new MTChoiceInfo();
        // Uses the static onOffChoice array.
        chInfo.name = "RF Overmod. Prot";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dOverModProtEn_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dOverModProtEn_INFO", param);
        
        //PCM Program Comp
        chInfo = new MTChoiceInfo();
        chInfo.name = "RF Mode Profile";
        // The RF and Line Mode profiles build identical choice lists from RF_MODE_COMPR_VALS, but
        // each gets its own array and MTChoiceInfo.
        chInfo.choices = new MTChoice[XVPCommonConstants.RF_MODE_COMPR_VALS.length];
        for(int i=0;i<chInfo.choices.length;i++) {
            chInfo.choices[i] = new MTChoice(XVPCommonConstants.RF_MODE_COMPR_VALS[i], null, true);
        }
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dPCMProgCompr_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dPCMProgCompr_INFO", param);
        
        //PCM Dyna Range
        chInfo = new MTChoiceInfo();
        chInfo.name = "Line Mode Profile";
        chInfo.choices = new MTChoice[XVPCommonConstants.RF_MODE_COMPR_VALS.length];
        for(int i=0;i<chInfo.choices.length;i++) {
            chInfo.choices[i] = new MTChoice(XVPCommonConstants.RF_MODE_COMPR_VALS[i], null, true);
        }
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dPCMDynaRange_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dPCMDynaRange_INFO", param);
        
        // Current DUP Image
        stInfo = new MTStatusInfo();
        stInfo.name = "DUP Image";
        // Four statuses labelled "1" to "4". The key is joined from pieces but equals
        // "dDUPCurrentProc_INFO" after the module prefix.
        stInfo.status = new MTStatus[4];
        stInfo.status[0] = new MTStatus("1", null, 1);
        stInfo.status[1] = new MTStatus("2", null, 1);
        stInfo.status[2] = new MTStatus("3", null, 1);
        stInfo.status[3] = new MTStatus("4", null, 1);
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDUPCurrentProc" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDUPCurrentProc" + "_INFO", param);
        
        //Dolby decoder output select
        chInfo = new MTChoiceInfo();
        chInfo.name = "Output";
        chInfo.choices = new MTChoice[4];
        chInfo.choices[0] = new MTChoice("CH7&8", null, true);
        chInfo.choices[1] = new MTChoice("CH15&16", null, true);
        chInfo.choices[2] = new MTChoice("CH23&24", null, true);
        chInfo.choices[3] = new MTChoice("CH31&32", null, true);
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDecOutSel_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDecOutSel_INFO", param);
        
        // Bit Stream Mode
        stInfo = new MTStatusInfo();
        // Sized from BIT_STREAM_MODE_VALS, all with third argument 1.
        stInfo.name = "Bitstream Mode";
        stInfo.status = new MTStatus[XVPCommonConstants.BIT_STREAM_MODE_VALS.length];
        for(int i=0;i<XVPCommonConstants.BIT_STREAM_MODE_VALS.length;i++) {
            stInfo.status[i] = new MTStatus(XVPCommonConstants.BIT_STREAM_MODE_VALS[i], null, 1);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        // The same status is put under nine BITSTREAM_KEYS_INFO suffixes for each module, 18 keys
        // sharing one object. The sections below repeat this 9 × 2 pattern for coding mode,
        // dialnorm, overmod protection, both profiles, both surround modes and downmix.
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.BITSTREAM_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.BITSTREAM_KEYS_INFO[i], param);
        }
        
        // Coding Mode
        stInfo = new MTStatusInfo();
        stInfo.name = "Coding Mode";
        // Thirteen statuses from LEX.DOLBY_CODING_MODE_VALS[0..12]; that array must hold at least
        // 13 entries.
        stInfo.status = new MTStatus[13];
        for(int i=0;i<13;i++) {
            stInfo.status[i] = new MTStatus(LEX.DOLBY_CODING_MODE_VALS[i], null, 1);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.CODING_MODE_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.CODING_MODE_KEYS_INFO[i], param);
        }
        
        // Dolby Dial Norm Status
        stInfo = new MTStatusInfo();
        stInfo.name = "Dialnorm";
        // 32 statuses: index 0 is "Reserved" and index i reads "-i dBFS", so index 1 is "-1 dBFS"
        // and index 31 is "-31 dBFS". This differs from the 31-entry choice list above, where
        // index 0 already means -1 dB.
        stInfo.status = new MTStatus[32];
        stInfo.status[0] = new MTStatus("Reserved", null, 1);
        for(int i=1;i<stInfo.status.length;i++) {
            stInfo.status[i] = new MTStatus(String.valueOf(-i) + " dBFS", null, 1);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_DIAL_NORM_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_DIAL_NORM_KEYS_INFO[i], param);
        }
        
        // RF Over Mod Prot Status
        stInfo = new MTStatusInfo();
        // "Disabled" and "Enabled" with short forms "OFF" and "ON"; index 1 means enabled.
        stInfo.name = "RF Overmod. Prot";
        stInfo.status = new MTStatus[2];
        stInfo.status[0] = new MTStatus("Disabled","OFF", 1);
        stInfo.status[1] = new MTStatus("Enabled","ON", 1);
        param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_OVER_MOD_PROTECTTION_ENABLED_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_OVER_MOD_PROTECTTION_ENABLED_KEYS_INFO[i], param);
        }
        
        // Line Mode Profile Status
        stInfo = new MTStatusInfo();
        stInfo.name = "Line Mode Profile";
        // One slot longer than RF_MODE_COMPR_VALS. The loop fills that many entries, and the extra
        // last slot becomes "Custom", so with n values "Custom" sits at index n.
        stInfo.status = new MTStatus[XVPCommonConstants.RF_MODE_COMPR_VALS.length+1];
        for(int i=0;i<stInfo.status.length-1;i++) {
            stInfo.status[i] = new MTStatus(XVPCommonConstants.RF_MODE_COMPR_VALS[i], null, 1);
        }
        stInfo.status[XVPCommonConstants.RF_MODE_COMPR_VALS.length] = new MTStatus("Custom", null, 1);
        param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_PROGRAM_DYNA_RANGE_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_PROGRAM_DYNA_RANGE_KEYS_INFO[i], param);
        }
        
        // RF Mode Profile Status
        stInfo = new MTStatusInfo();
        stInfo.name = "RF Mode Profile";
        stInfo.status = new MTStatus[XVPCommonConstants.RF_MODE_COMPR_VALS.length+1];
        for(int i=0;i<stInfo.status.length-1;i++) {
            stInfo.status[i] = new MTStatus(XVPCommonConstants.RF_MODE_COMPR_VALS[i], null, 1);
        }
        stInfo.status[XVPCommonConstants.RF_MODE_COMPR_VALS.length] = new MTStatus("Custom", null, 1);
        param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_PROGRAM_COMPRESSION_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_PROGRAM_COMPRESSION_KEYS_INFO[i], param);
        }
        
        // Surround Mode Status
        stInfo = new MTStatusInfo();
        stInfo.name = "Dolby Surr. Mode";
        stInfo.status = new MTStatus[XVPCommonConstants.DOLBY_SURR_MIX_VALS.length];
        for(int i=0;i<XVPCommonConstants.DOLBY_SURR_MIX_VALS.length;i++) {
            stInfo.status[i] = new MTStatus(XVPCommonConstants.DOLBY_SURR_MIX_VALS[i], null, 1);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_SURROUND_MODE_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_SURROUND_MODE_KEYS_INFO[i], param);
        }
        
        //  Surround EX Mode Status
        stInfo = new MTStatusInfo();
        stInfo.name = "Surr. EX Mode";
        stInfo.status = new MTStatus[XVPCommonConstants.DOLBY_SURR_EX_MIX_VALS.length];
        for(int i=0;i<XVPCommonConstants.DOLBY_SURR_EX_MIX_VALS.length;i++) {
            stInfo.status[i] = new MTStatus(XVPCommonConstants.DOLBY_SURR_EX_MIX_VALS[i], null, 1);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_SURROUND_EX_MODE_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_SURROUND_EX_MODE_KEYS_INFO[i], param);
        }
    
        // Dolby Downmix Status
        stInfo = new MTStatusInfo();
        stInfo.name = "Pref. Downmix";
        stInfo.status = new MTStatus[XVPCommonConstants.PREF_DOWNMIX_VALS.length];
        for(int i=0;i<XVPCommonConstants.PREF_DOWNMIX_VALS.length;i++) {
            stInfo.status[i] = new MTStatus(XVPCommonConstants.PREF_DOWNMIX_VALS[i], null, 1);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        for(int i=0;i<9;i++) {
            staticMap.put(IC_StringKeys.MODULES[0] + IC_StringKeys.DOLBY_DOWNMIX_KEYS_INFO[i], param);
            staticMap.put(IC_StringKeys.MODULES[1] + IC_StringKeys.DOLBY_DOWNMIX_KEYS_INFO[i], param);
        }
        
        //  Dolby In Program
        stInfo = new MTStatusInfo();
        stInfo.name = "Program Configuration";
        // The length is fixed at 39 while the loop runs over LEX.DOLBY_PROGRAM_NAMES, and slot 38
        // is then set to GenericKeys[267]. The names array may hold at most 39 entries, or the
        // loop throws ArrayIndexOutOfBoundsException. Any slot between its length and 38 stays
        // null.
        stInfo.status = new MTStatus[39];
        for(int i=0;i<LEX.DOLBY_PROGRAM_NAMES.length;i++) {
            stInfo.status[i] = new MTStatus(LEX.DOLBY_PROGRAM_NAMES[i], null, 1);
        }
        stInfo.status[38] = new MTStatus(LEX.GenericKeys[267], null, 0);
        param = new MTParameter(stInfo, 23, true, 1);        
        staticMap.put(IC_StringKeys.MODULES[0] + "dProgramConfig_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dProgramConfig_INFO", param);
        
        // Dolby program out rate
        stInfo = new MTStatusInfo();
        stInfo.name = LEX.GenericTitles[271];
        // Six statuses: GenericKeys 291 to 295 with third argument 1, then GenericKeys[267] with
        // 2.
        stInfo.status = new MTStatus[6];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[291], null, 1);
        stInfo.status[1] = new MTStatus(LEX.GenericKeys[292], null, 1);
        stInfo.status[2] = new MTStatus(LEX.GenericKeys[293], null, 1);
        stInfo.status[3] = new MTStatus(LEX.GenericKeys[294], null, 1);
        stInfo.status[4] = new MTStatus(LEX.GenericKeys[295], null, 1);
        stInfo.status[5] = new MTStatus(LEX.GenericKeys[267], null, 2);
        param = new MTParameter(stInfo, 23, true, 1);        
        staticMap.put(IC_StringKeys.MODULES[0] + "dProgramOutRate_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dProgramOutRate_INFO", param);
        
        //  MD  CFG
        chInf = new MTChoiceInfo();
        // One hold choice shared by dMDCfgHold_INFO and dMDCfgHold2_INFO.
        chInf.name = "Hold";
        chInf.choices = onOffChoice;
        param = new MTParameter(chInf, 22, true, 2);
        staticMap.put("dMDCfgHold_INFO", param);
        staticMap.put("dMDCfgHold2_INFO", param);
        
        //  MD  CFG
        chInfo = new MTChoiceInfo();
        chInfo.name = "ABUS In";
        // Fixed order: OFF, VANC Stream 1, VANC Stream 2, RS-422 (B). These literals equal
        // VANC_STR_1, VANC_STR_2 and RS422.
        chInfo.choices = new MTChoice[4];
        chInfo.choices[0] = new MTChoice("OFF", null, true);
        chInfo.choices[1] = new MTChoice("VANC Stream 1", null, true);
        chInfo.choices[2] = new MTChoice("VANC Stream 2", null, true);
        chInfo.choices[3] = new MTChoice("RS-422 (B)", null, true);
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put("dMDCfgAbusIn_INFO", param);
        
        
        //  MD  CFG
        chInfo = new MTChoiceInfo();
        // OFF, Path1, Path2; the Path entries use their own text as short form.
        chInfo.name = "ABUS Out";
        chInfo.choices = new MTChoice[3];
        chInfo.choices[0] = new MTChoice("OFF", null, true);
        chInfo.choices[1] = new MTChoice("Path1", "Path1", true);
        chInfo.choices[2] = new MTChoice("Path2", "Path2", true);
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put("dMDCfgAbusOut_INFO", param);
        
     	// Five-choice list used here only for dMDCfgRS422_INFO. fillParameterInfo builds an
     	// identical, separate list for the embed keys.
     	MTChoice[] choices = new MTChoice[5];
     	choices[0] = new MTChoice("OFF", "OFF", true);
     	choices[1] = new MTChoice("Path1", "Path1", true);
     	choices[2] = new MTChoice("Path2", "Path2", true);
     	choices[3] = new MTChoice("ABUS A1", "A1", true);
     	choices[4] = new MTChoice("ABUS A2", "A2", true);
     	
     	chInfo = new MTChoiceInfo();
     	chInfo.name = "RS-422 (B)";
     	chInfo.choices = choices;
     	param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put("dMDCfgRS422_INFO", param);
     	
        // Dolby Detect SDID
        choices = new MTChoice[9];
        // Nine SDID choices, "01" to "09": i runs 1 to 9 and is prefixed with "0". One array and
        // one parameter serve both HD SDID keys.
        for(int i=1;i<=9;i++) {
            choices[i-1] = new MTChoice("0"+i,null, true);
        }
        chInfo = new MTChoiceInfo();
        chInfo.name = "SDID";
        chInfo.choices = choices;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put("aDolbyDetect_SDID1_HD_INFO", param);
        staticMap.put("aDolbyDetect_SDID2_HD_INFO", param);
        
        // VANC1 Presence
        stInfo = new MTStatusInfo();
        stInfo.name = "VANC Stream 1";
        stInfo.status = onOffStatus;
        staticMap.put("dMDStatusEmbed1_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // VANC2 Presence
        stInfo = new MTStatusInfo();
        stInfo.name = "VANC Stream 2";
        stInfo.status = onOffStatus;
        staticMap.put("dMDStatusEmbed2_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // RS-422 Presence
        stInfo = new MTStatusInfo();
        stInfo.name = "RS-422 (B)";
        stInfo.status = onOffStatus;
        staticMap.put("dMDStatusRS422_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // Output Channels
        chInfo = new MTChoiceInfo();
        chInfo.name = "Output Channels";
        choices = new MTChoice[XVPCommonConstants.TITLE_CHANNELS_PAIR.length];
        for(int i=0;i<XVPCommonConstants.TITLE_CHANNELS_PAIR.length;i++) {
            // Four-argument MTChoice: the RCP pair goes second, and the long label is repeated as
            // the third argument.
            choices[i] = new MTChoice(XVPCommonConstants.TITLE_CHANNELS_PAIR[i], XVPCommonConstants.RCP_TITLE_CHANNELS_PAIR[i], XVPCommonConstants.TITLE_CHANNELS_PAIR[i],true);
        }
        chInfo.choices = choices;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncOutSelCh_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncOutSelCh_INFO", param);
        
        //  Encoding Mode
        chInfo = new MTChoiceInfo();
        chInfo.name = "Encoding Mode";
        // Eight modes in pairs. Even indices are encode variants and odd indices pass-through
        // variants, and each pair shares a test condition: none, -18 dBFS, -20 dBFS, silence. The
        // third argument holds shorter text for the long labels.
        choices = new MTChoice[8];
        choices[0] = new MTChoice("Dolby-E Encode",null, "Dolby-E Encode",true);
        choices[1] = new MTChoice("Pass-through", null, "Pass-through", true);
        choices[2] = new MTChoice("Dolby-E Encode Test Mode -18 dBFS",null, "Dolby-E Enc. Test -18 dBFS", true);
        choices[3] = new MTChoice("Pass-through Test Mode -18 dBFS", null, "Pass-through Test -18 dBFS", true);
        choices[4] = new MTChoice("Dolby-E Encode Test Mode -20 dBFS",null, "Dolby-E Enc. Test -20 dBFS", true);
        choices[5] = new MTChoice("Pass-through Test Mode -20 dBFS", null, "Pass-through Test -20 dBFS", true);
        choices[6] = new MTChoice("Dolby-E Encode Test Mode Silence",null, "Dolby-E Enc. Test Silence", true);
        choices[7] = new MTChoice("Pass-through Test Mode Silence", null, "Pass-through Test Silence", true);
        chInfo.choices = choices;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncEncoderMode_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncEncoderMode_INFO", param);
        
        //  Reversion Mode
        chInfo = new MTChoiceInfo();
        chInfo.name = "Reversion Mode";
        choices = new MTChoice[2];
        choices[0] = new MTChoice("Use last valid Metadata",null, true);
        choices[1] = new MTChoice("Stop Encoding", null, true);
        chInfo.choices = choices;
        param = new MTParameter(chInfo, 22, true, 2);
        // Put under both the DEnc and the EEnc spelling of the key for each module, four keys
        // sharing one parameter. The encoder, reference and bitstream status sections below do the
        // same.
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncMetaReversionMode_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncMetaReversionMode_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyeEncMetaReversionMode_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyeEncMetaReversionMode_INFO", param);
        
        //  Bit Depth
        chInfo = new MTChoiceInfo();
        chInfo.name = "Bit Depth";
        choices = new MTChoice[2];
        // Index 0 is "20 bits" and index 1 is "16 bits", so the larger depth comes first.
        choices[0] = new MTChoice("20 bits",null, true);
        choices[1] = new MTChoice("16 bits", null, true);
        chInfo.choices = choices;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncBitDepth_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncBitDepth_INFO", param);
        
        //  48 KHz Pulldown  
        chInfo = new MTChoiceInfo();
        chInfo.name = "48 kHz Pulldown";
        choices = new MTChoice[2];
        // Index 0 is "Disabled" and index 1 is "Enabled".
        choices[0] = new MTChoice("Disabled",null, true);
        choices[1] = new MTChoice("Enabled", null, true);
        chInfo.choices = choices;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncPulldowmMode_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncPulldowmMode_INFO", param);
        
        //  Encoder Status
        stInfo = new MTStatusInfo();
        stInfo.name = "Encoder";
        // Three encoder statuses, all with third argument 1.
        status = new MTStatus[3];
        status[0] = new MTStatus("Encoding Active", null, 1);
        status[1] = new MTStatus("Encoding Stopped", null, 1);
        status[2] = new MTStatus("Passthrough Enabled", null, 1);
        stInfo.status = status;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncEncoderStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncEncoderStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncEncoderStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncEncoderStatus_INFO", param);
        
        //  Video Frame Sync
        stInfo = new MTStatusInfo();
        stInfo.name = "Video Frame Sync";
        stInfo.status = new MTStatus[3];
        // The long labels contain HTML line breaks; the third argument repeats the text without
        // markup.
        stInfo.status[0] = new MTStatus("<html>Video sync present<br>at Dolby E frame rate</html>", null, "Video sync present at Dolby E frame rate", 1);
        stInfo.status[1] = new MTStatus("<html>Video sync rate valid<br>but not at Dolby E frame rate</html>", null, "Video sync rate valid but not at Dolby E frame rate", 1);
        stInfo.status[2] = new MTStatus("<html>Video sync rate invalid or<br>Dolby E encoding is OFF</html>", null, "Video sync rate invalid or Dolby E encoding is OFF", 1);
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncSyncStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncSyncStatus_INFO", param);
        
        // Reference Framerate Status
        status = new MTStatus[9];
        // Index 0 is "N/A" with third argument 0. Indices 1 to 8 are frame rates in ascending
        // order, each with 1.
        status[0] = new MTStatus("N/A", null, 0);
        status[1] = new MTStatus("23.98 fps", null, 1);
        status[2] = new MTStatus("24 fps", null, 1);
        status[3] = new MTStatus("25 fps", null, 1);
        status[4] = new MTStatus("29.97 fps", null, 1);
        status[5] = new MTStatus("30 fps", null, 1);
        status[6] = new MTStatus("50 fps", null, 1);
        status[7] = new MTStatus("59.94 fps", null, 1);
        status[8] = new MTStatus("60 fps", null, 1);
        stInfo = new MTStatusInfo();
        stInfo.name = "Reference Frame Rate";
        stInfo.status = status;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncRefStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncRefStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncRefStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncRefStatus_INFO", param);
        
        // Metadata Bitstream
        stInfo = new MTStatusInfo();
        stInfo.name = "Metadata Bitstream";
        // Five statuses. Index 0 uses the three-argument constructor with plain text as its second
        // argument, and index 1 passes null there. Indices 2 to 4 pass null second and plain text
        // as a fourth, extra argument.
        status = new MTStatus[5];
        status[0] = new MTStatus("<html>Metadata not present<html>", "Metadata not present", 1);
        status[1] = new MTStatus("<html>Metadata invalid<html>", null, 1);
        status[2] = new MTStatus("<html>Metadata valid,<br>does not include AC-3<html>", null, "Metadata valid, does not include AC-3", 1);
        status[3] = new MTStatus("<html>Metadata valid<br>with AC-3 metadata,<br>no extended BSI</html>", null, "Metadata valid with AC-3 metadata, no extended BSI", 1);
        status[4] = new MTStatus("<html>Metadata valid<br>with AC-3 metadata<br>and extended BSI</html>", null, "Metadata valid with AC-3 metadata and extended BSI", 1);
        stInfo.status = status;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncBitstreamStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncBitstreamStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyEEncBitstreamStatus_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyEEncBitstreamStatus_INFO", param);
    
        // Stream Number
        chInfo = new MTChoiceInfo();
        chInfo.name = "Stream Number";
        choices = new MTChoice[7];
        // Seven choices, "0" to "6"; each index equals the number it shows.
        for(int i=0;i<7;i++) {
            choices[i] = new MTChoice(String.valueOf(i),null, true);
        }
        chInfo.choices = choices;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncStreamNumber_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncStreamNumber_INFO", param);
        
        //  Program Select
        chInfo = new MTChoiceInfo();
        chInfo.name = "Program Select";
        // Sized from PROG_TXT. Each entry takes RCP_PROG_TXT[i] as both its second and third
        // argument, so that array must be at least as long as PROG_TXT.
        chInfo.choices = new MTChoice[XVPCommonConstants.PROG_TXT.length];
        for(int i=0;i<chInfo.choices.length;i++) {
            chInfo.choices[i] =  new MTChoice(XVPCommonConstants.PROG_TXT[i], XVPCommonConstants.RCP_PROG_TXT[i], XVPCommonConstants.RCP_PROG_TXT[i], true);
        }
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncMetaSource_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncMetaSource_INFO", param);
        
        //  Program Configuration
        chInf = new MTChoiceInfo();
        chInf.name = "Program Config";
        // Uses LEX.DOLBY_PROGRAM_NAMES2 indices 0 to 23. The status list below starts at index 24
        // of the same array, so the array is split at 24 between the two.
        chInf.choices = new MTChoice[24];
        for(int i=0;i<chInf.choices.length;i++) {
            chInf.choices[i] = new MTChoice(LEX.DOLBY_PROGRAM_NAMES2[i],null, true);
        }
        param = new MTParameter( chInf, 22, true, 2);
        staticMap.put(XVPCommonConstants.METADATA_CURR_SEG1_PROG_CONF_INFO[0], param);
        staticMap.put(XVPCommonConstants.METADATA_CURR_SEG1_PROG_CONF_INFO[1], param);
        
        // AC3 Program Name
        stInfo = new MTStatusInfo();
        stInfo.name = "AC3 Program Config";
        stInfo.status = new MTStatus[13];
        // Thirteen statuses from DOLBY_PROGRAM_NAMES2[24 + i], indices 24 to 36, so that array
        // must hold at least 37 entries.
        for(int i=0;i<stInfo.status.length;i++) {
            stInfo.status[i] = new MTStatus(LEX.DOLBY_PROGRAM_NAMES2[24+i], null, 1);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncInProgram_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncInProgram_INFO", param);
        
        // Ref URS 29.97
        stInfo = new MTStatusInfo();
        // The URS presence statuses reuse onOffStatus with leading-space titles.
        stInfo.name = " URS 29.97 Hz";
        stInfo.status = onOffStatus;
        staticMap.put("vRefURS2997Presence_INFO", new MTParameter(stInfo, 23, true, 1));

        // Ref URS 25
        stInfo = new MTStatusInfo();
        stInfo.name = " URS 25 Hz";
        stInfo.status = onOffStatus;
        staticMap.put("vRefURS25Presence_INFO", new MTParameter(stInfo, 23, true, 1));
        
        //Dolby Data Rate Status
        String[] DR = new String[]{"32 kbps","40 kbps","48 kbps","56 kbps","64 kbps","80 kbps","96 kbps","112 kbps","128 kbps","160 kbps","192 kbps","224 kbps","256 kbps","320 kbps","384 kbps","448 kbps","512 kbps","576 kbps","640 kbps"};
        stInfo = new MTStatusInfo();
        stInfo.name = "Data Rate";
        // One slot more than DR: the loop maps rate index i to DR[i], and index 19 (DR.length)
        // becomes "N/A" with third argument 0.
        stInfo.status = new MTStatus[DR.length + 1];
        for (int i=0;i<DR.length;i++){
        	stInfo.status[i] = new MTStatus(DR[i], DR[i], 1);
        }
        stInfo.status[DR.length] = new MTStatus("N/A", "N/A", 0);
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDataRate_DE_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDataRate_DE_INFO", param);
        
        
        
        //MD metadata presences 
        
        stInfo = new MTStatusInfo();
        // Each metadata presence key below gets its own MTStatusInfo and MTParameter, but all of
        // them share onOffStatus.
        stInfo.name = "Presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("dMdPresenceEmbed1_INFO", param);
        
        stInfo = new MTStatusInfo();
        stInfo.name = "Presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("dMdPresenceEmbed2_INFO", param);
        
        stInfo = new MTStatusInfo();
        stInfo.name = "Serial metadata presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("dMdPresenceSerial_INFO", param);
        
        stInfo = new MTStatusInfo();
        stInfo.name = "Dolby decoder slot 1 metadata presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("dMdPresenceDolbyDec1_INFO", param);
        
        stInfo = new MTStatusInfo();
        stInfo.name = "Dolby decoder slot 2 metadata presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("dMdPresenceDolbyDec2_INFO", param);
        
        stInfo = new MTStatusInfo();
        stInfo.name = "Metadata Presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("dMdPresenceDownmix_INFO", param);
        
        stInfo = new MTStatusInfo();
        stInfo.name = "A1 Card Metadada Presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("dMdPresenceAbusA1_INFO", param);
        
        stInfo = new MTStatusInfo();
        stInfo.name = "A2 Card Metadada Presence";
        stInfo.status = onOffStatus;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("dMdPresenceAbusA2_INFO", param);
        
        // Aux Channel Mode
        stInfo = new MTStatusInfo();
        stInfo.name = "Mode";
        stInfo.status = new MTStatus[4];
        // Four statuses: indices 0 and 3 carry third argument 0, and the two GenericKeys entries
        // between them carry 1.
        stInfo.status[0] = new MTStatus("N.I.", null, 0);
        stInfo.status[1] = new MTStatus(LEX.GenericKeys[322], LEX.GenericKeys_RCP[322], 1);
        stInfo.status[2] = new MTStatus(LEX.GenericKeys[323], LEX.GenericKeys_RCP[323], 1);
        stInfo.status[3] = new MTStatus(LEX.GenericKeys[267], LEX.GenericKeys_RCP[267], 0);
        staticMap.put( "dAuxChModeStatus_INFO", new MTParameter(stInfo, 23, true, 1));
        
        // Center Mix Level
        status = new MTStatus[XVPCommonConstants.DNMIX_LEVELS.length+1];
        for(int i=0;i<XVPCommonConstants.DNMIX_LEVELS.length;i++) {
            status[i] = new MTStatus(XVPCommonConstants.DNMIX_LEVELS[i], null, 1);
        }
        // status is shared by the center and surround mix level descriptors: DNMIX_LEVELS fill
        // indices 0 to n-1 and GenericKeys[267] sits at index n.
        status[XVPCommonConstants.DNMIX_LEVELS.length] = new MTStatus(LEX.GenericKeys[267], null, 0);
        stInfo = new MTStatusInfo();
        stInfo.name = "Center Mix Level";
        stInfo.status = status;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put( "aDnMixCenterLevelStatus_INFO", param);
        
        // Surround Mix Level
        stInfo = new MTStatusInfo();
        stInfo.name = "Surround Mix Level";
        stInfo.status = status;
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("aDnMixSurrLevelStatus_INFO", param);
        
        // Dialog Normalization
        stInfo = new MTStatusInfo();
        stInfo.name = "Dialnorm";
        // 33 statuses: GenericKeys[267] at both ends (indices 0 and 32), and "-i dBFS" for i from
        // 1 to 31, so index 20 is "-20 dBFS". The loop stops before 32, leaving the last slot to
        // the assignment after it.
        stInfo.status = new MTStatus[33];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[267], null, 0);
        for(int i=1; i<32; i++) {
            stInfo.status[i] = new MTStatus((-i) + " dBFS", null, 1);
        }
        stInfo.status[stInfo.status.length-1] = new MTStatus(LEX.GenericKeys[267], null, 0);
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put("aDnMixDialnorm_INFO", param);
        
        // Models
        stInfo = new MTStatusInfo();
        stInfo.name = "Card Model";
        // Sized from TEXT_MODELS_3901; one MTStatusInfo is wrapped twice, for vXVPModel_INFO and
        // dCardModel_INFO.
        stInfo.status = new MTStatus[XVPCommonConstants.TEXT_MODELS_3901.length];
        for(int i=0;i<XVPCommonConstants.TEXT_MODELS_3901.length;i++){
        	stInfo.status[i] = new MTStatus(XVPCommonConstants.TEXT_MODELS_3901[i], null, 1);
        }
        staticMap.put("vXVPModel_INFO", new MTParameter(stInfo, 23, true, 1));
        staticMap.put("dCardModel_INFO", new MTParameter(stInfo, 23, true, 1));

        
        // Module1
        stInfo = new MTStatusInfo();
        stInfo.name = "Audio Module 1";
        // Modules 1 and 2 build separate but identical status lists from MODULE_STR.
        stInfo.status = new MTStatus[XVPCommonConstants.MODULE_STR.length];
        for(int i=0;i<XVPCommonConstants.MODULE_STR.length;i++){
        	stInfo.status[i] = new MTStatus(XVPCommonConstants.MODULE_STR[i], null, 1);
        }
        staticMap.put("dModuleInstalled1_INFO", new MTParameter(stInfo, 23, true, 1));
        

        // Module2
        stInfo = new MTStatusInfo();
        stInfo.name = "Audio Module 2";
        stInfo.status = new MTStatus[XVPCommonConstants.MODULE_STR.length];
        for(int i=0;i<XVPCommonConstants.MODULE_STR.length;i++){
        	stInfo.status[i] = new MTStatus(XVPCommonConstants.MODULE_STR[i], null, 1);
        }
        staticMap.put("dModuleInstalled2_INFO", new MTParameter(stInfo, 23, true, 1));

        //RCP200
        rcp200_initMetadataStaticInfo(staticMap);
        
        // DSP 700 2x PARAMETERS
        chInfo = new MTChoiceInfo();
        // Keys join three parts: MODULES[m] + DSP700_AGC[a] + suffix, giving four keys when both
        // modules and both AGC prefixes are used. Some descriptors cover only one prefix.
        // dDSP700AGCCtrl below is AGC[1] only; its AGC[0] counterpart is built in
        // fillParameterInfo with different choices.
        chInfo.name = "Preset";
        choices = new MTChoice[6];
        // Takes only DSP700_PRESETS[0..5], so that array needs six entries. The current-preset
        // status below lists every preset, shifted by one behind "Custom".
        for(int i=0;i<6;i++) {
            choices[i] =  new MTChoice(DSP700Constants.DSP700_PRESETS[i], null, true);
        }
        chInfo.choices = choices;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700Preset" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700Preset" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700Preset" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700Preset" + "_INFO", param);
        
        // DSP 700 2x PARAMETERS
        stInfo = new MTStatusInfo();
        stInfo.name = "Current";
        stInfo.status = new MTStatus[DSP700Constants.DSP700_PRESETS.length+1];
        stInfo.status[0] = new MTStatus("Custom", null, 1);
        // Index 0 is "Custom" and index i shows DSP700_PRESETS[i-1], so preset choice k appears as
        // status k+1: choice 0 is status 1.
        for(int i=1;i<stInfo.status.length;i++){
        	stInfo.status[i] = new MTStatus(DSP700Constants.DSP700_PRESETS[i-1], null, 1);
        }
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700CurrentPreset" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700CurrentPreset" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700CurrentPreset" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700CurrentPreset" + "_INFO", param);
        
        // DSP 700 2x PARAMETERS
        chInfo = new MTChoiceInfo();
        chInfo.name = "Mode";
        chInfo.choices = new MTChoice[2];
        // "OFF" and "2.0", registered only under the AGC[1] prefix of each module.
        chInfo.choices[0] = new MTChoice("OFF", null, true);
        chInfo.choices[1] = new MTChoice("2.0", null, true);
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCCtrl" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCCtrl" + "_INFO", param);
        
        // DSP 700 1x
        chInfo = new MTChoiceInfo();
        chInfo.name = "ALC Bypass";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        // This bypass covers only AGC[0]; fillParameterInfo registers the AGC[1] bypass keys over
        // its own on/off array.
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCCtrlBypass" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCCtrlBypass" + "_INFO", param);
        
        
        // DSP 700
        slInfo = new MTSliderInfo("Gate Threshold", -90.0, 0.0, 1.0, 5, -21.0, LEX.GenericUnits[4]);
        // Gate and freeze thresholds come in plain and "Copy" variants with identical numbers and
        // different titles, each under all four prefixes.
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700GateThresh" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700GateThresh" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700GateThresh" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700GateThresh" + "_INFO", param);
        
         // DSP 700 2x
        slInfo = new MTSliderInfo("IN AGC-Gate Threshold", -90.0, 0.0, 1.0, 5, -21.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700GateThreshCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700GateThreshCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700GateThreshCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700GateThreshCopy" + "_INFO", param);
        
        // DSP 700
        slInfo = new MTSliderInfo("Freeze Threshold", -90.0, 0.0, 1.0, 5, -31.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700FreezeThresh" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700FreezeThresh" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700FreezeThresh" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700FreezeThresh" + "_INFO", param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("IN AGC-Freeze Threshold", -90.0, 0.0, 1.0, 5, -31.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700FreezeThreshCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700FreezeThreshCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700FreezeThreshCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700FreezeThreshCopy" + "_INFO", param);
        
        //DSP 700 1x
        slInfo = new MTSliderInfo("Limiter Drive", -6.0, 6.0, 0.25, 3, -5.0, LEX.GenericUnits[4]);
        // Steps by 0.25 with sixth argument -5.0; the Copy variant below repeats the numbers under
        // another title.
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutLimiterDrive" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutLimiterDrive" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutLimiterDrive" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutLimiterDrive" + "_INFO", param);
        
        //DSP 700 2x
        slInfo = new MTSliderInfo("Final-Limiter Drive", -6.0, 6.0, 0.25, 3, -5.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutLimiterDriveCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutLimiterDriveCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutLimiterDriveCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutLimiterDriveCopy" + "_INFO", param);
        
        //DSP 700 1x
        slInfo = new MTSliderInfo("Master Output Level", -36.0, 0.0, 1.0, 3, -13.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        // Two versions that differ only in the sixth argument: -13.0 for the AGC[0] keys and -11.0
        // for the AGC[1] keys, so the two prefixes get separate objects. The Copy variants below
        // repeat the split.
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutMaster" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutMaster" + "_INFO", param);
        //DSP 700 2x
        slInfo = new MTSliderInfo("Master Output Level", -36.0, 0.0, 1.0, 3, -11.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutMaster" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutMaster" + "_INFO", param);
        
        slInfo = new MTSliderInfo("Final-Master Output Level", -36.0, 0.0, 1.0, 3, -13.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutMasterCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700OutMasterCopy" + "_INFO", param);
        
        slInfo = new MTSliderInfo("Final-Master Output Level", -36.0, 0.0, 1.0, 3, -11.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutMasterCopy" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700OutMasterCopy" + "_INFO", param);
        
        /**********************************************/
        /**************** AGC PARAMETERS **************/
        /**********************************************/
        
        //DSP
        chInfo = new MTChoiceInfo();
        chInfo.name = "Ratio";
        // The input ratio choices are the shared AGC_RATIO array, one entry per DSP700_RATIO_TABLE
        // label; the multiband ratio later reuses the same array.
        chInfo.choices = AGC_RATIO;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRatioInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRatioInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRatioInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRatioInput" + "_INFO", param);
        
        //DSP
        slInfo = new MTSliderInfo("Range", 0.0, 36.0, 1.0, 3, 25.0, LEX.GenericUnits[4]);
        // The input range is shared under all four prefixes. The multiband range later differs
        // only in its sixth argument: 16.0 against 25.0 here.
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRangeInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRangeInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRangeInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRangeInput" + "_INFO", param);
        
        //DSP
        slInfo = new MTSliderInfo("Attack", 0.0, 100.0, 1.0, 4, 24.0, LEX.GenericUnits[1]);
        // Attack and release use GenericUnits[1], while the level and threshold sliders in this
        // section use GenericUnits[4].
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCAttackInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCAttackInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCAttackInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCAttackInput" + "_INFO", param);
        
        //DSP
        slInfo = new MTSliderInfo("Release", 0.0, 100.0, 1.0, 4, 42.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCReleaseInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCReleaseInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCReleaseInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCReleaseInput" + "_INFO", param); 
        
        //DSP700 AGC  COMP.Th.
        slInfo = new MTSliderInfo("Threshold", -18.0, 0.0, 1.0, 3, -14.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCThreshInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCThreshInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCThreshInput" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCThreshInput" + "_INFO", param);
        
        //DSP 700 2x
        chInfo = new MTChoiceInfo();
        chInfo.name = "B1 Inf:1 Ratio Above Threshold";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        // Five band on/off descriptors, B1 to B5, each keyed by DSP700_AGC_RATIO_CTRL_INFO[b]
        // under all four prefixes; they share onOffChoice and differ only in title.
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[0], param);
        
        // DSP 700 2x
        chInfo = new MTChoiceInfo();
        chInfo.name = "B2 Inf:1 Ratio Above Threshold";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[1], param);
        
        // DSP 700 2x
        chInfo = new MTChoiceInfo();
        chInfo.name = "B3 Inf:1 Ratio Above Threshold";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[2], param);
        
        // DSP 700 2x
        chInfo = new MTChoiceInfo();
        chInfo.name = "B4 Inf:1 Ratio Above Threshold";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[3], param);
        
        // DSP 700 2x
        chInfo = new MTChoiceInfo();
        chInfo.name = "B5 Inf:1 Ratio Above Threshold";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_RATIO_CTRL_INFO[4], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B1 Center Frequency", 20.0, 20000.0, 1.0, 500, 23.0, "Hz");
        // Center frequencies B1 to B3 are keyed by DSP700_PEQ_FREQ_INFO[0..2] and differ only in
        // title and sixth argument: 23.0, 2890.0 and 15530.0.
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_PEQ_FREQ_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_PEQ_FREQ_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_PEQ_FREQ_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_PEQ_FREQ_INFO[0], param);
        
         // DSP 700 2x
        slInfo = new MTSliderInfo("B2 Center Frequency", 20.0, 20000.0, 1.0, 500, 2890.0, "Hz");
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_FREQ_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_FREQ_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_FREQ_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_FREQ_INFO[1], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B3 Center Frequency", 20.0, 20000.0, 1.0, 500, 15530.0, "Hz");
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_FREQ_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_FREQ_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_FREQ_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_FREQ_INFO[2], param);
        
        // DSP - B1 Gain
        slInfo = new MTSliderInfo("B1 Gain", -18.0, 18.0, 1.0, 3, 0.0, LEX.GenericUnits[4]);
        // Gains B1 to B3 use identical numbers but separate objects, keyed by
        // DSP700_PEQ_GAIN_INFO[0..2].
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[0], param);
        
        //DSP - B2 Gain
        slInfo = new MTSliderInfo("B2 Gain", -18.0, 18.0, 1.0, 3, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[1], param);
        
        //DSP - B3 Gain
        slInfo = new MTSliderInfo("B3 Gain", -18.0, 18.0, 1.0, 3, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_GAIN_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_GAIN_INFO[2], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B1 Bandwidth", 0.01, 10.0, 0.01, 50, 1.5, "");
        // The bandwidth sliders use 0.01 as their first and third arguments and an empty unit
        // string.
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[0], param);        
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[0], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B2 Bandwidth", 0.01, 10.0, 0.01, 50, 2.0, "");
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[1], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B3 Bandwidth", 0.01, 10.0, 0.01, 50, 1.0, "");
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_PEQ_BW_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_PEQ_BW_INFO[2], param);
        
        ///////////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////////
        // DSP COMPANDER
        ///////////////////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////////
        
        //DSP 2x
        chInfo = new MTChoiceInfo();
        chInfo.name = "Ratio";
        chInfo.choices = AGC_RATIO;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRatioMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRatioMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRatioMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRatioMband" + "_INFO", param);
        
        //DSP 2x
        slInfo = new MTSliderInfo("Range", 0.0, 36.0, 1.0, 3, 16.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRangeMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRangeMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCRangeMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCRangeMband" + "_INFO", param);
       
        //DSP 2x
        slInfo = new MTSliderInfo("Progressive Release", 0.0, 100.0, 1.0, 4, 50.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCProgReleaseMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCProgReleaseMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + "dDSP700AGCProgReleaseMband" + "_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + "dDSP700AGCProgReleaseMband" + "_INFO", param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B1 Attack", 0.0, 100.0, 1.0, 4, 22.0, LEX.GenericUnits[1]);
        // Attack B1 to B5 is keyed by DSP700_AGC_ATTACK_INFO[0..4] and release by
        // DSP700_AGC_RELEASE_INFO[0..4]; between bands only the title and sixth argument change.
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[0], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B2 Attack", 0.0, 100.0, 1.0, 4, 32.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[1], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B3 Attack", 0.0, 100.0, 1.0, 4, 42.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_ATTACK_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_ATTACK_INFO[2], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B4 Attack", 0.0, 100.0, 1.0, 4, 46.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[3], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B5 Attack", 0.0, 100.0, 1.0, 4, 66.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_ATTACK_INFO[4], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B1 Release", 0.0, 100.0, 1.0, 4, 56.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[0], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B2 Release", 0.0, 100.0, 1.0, 4, 67.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[1], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B3 Release", 0.0, 100.0, 1.0, 4, 68.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[2], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B4 Release", 0.0, 100.0, 1.0, 4, 74.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[3], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B5 Release", 0.0, 100.0, 1.0, 4, 84.0, LEX.GenericUnits[1]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_RELEASE_INFO[4], param);
     
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B1 Threshold", -12.0, 12.0, 1.0, 4, 0.0, LEX.GenericUnits[4]);
        // Band thresholds B1 to B5 share identical numbers, but each gets its own objects.
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[0], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B2 Threshold", -12.0, 12.0, 1.0, 4, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[1], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B3 Threshold", -12.0, 12.0, 1.0, 4, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[2], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B4 Threshold", -12.0, 12.0, 1.0, 4, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[3], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B5 Threshold", -12.0, 12.0, 1.0, 4, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_THRESH_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_THRESH_INFO[4], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B1 Limiter Threshold", 0.0, 18.0, 0.25, 5, 6.75, LEX.GenericUnits[4]);
        // The limiter thresholds step by 0.25, and each band's sixth argument (6.75, 9.0, 9.5,
        // 11.25, 13.0) is a multiple of that step.
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[0], param);
        // DSP 700 2x
        slInfo = new MTSliderInfo("B2 Limiter Threshold", 0.0, 18.0, 0.25, 5, 9.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[1], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B3 Limiter Threshold", 0.0, 18.0, 0.25, 5, 9.5, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[2], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B4 Limiter Threshold", 0.0, 18.0, 0.25, 5, 11.25, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[3], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B5 Limiter Threshold", 0.0, 18.0, 0.25, 5, 13.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1] + DSP700Constants.DSP700_AGC_LIMITER_THRESH_INFO[4], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B1 Soft Clip Threshold", 0.0, 18.0, 1.0, 3, 6.0, LEX.GenericUnits[4]);
        // Only two soft-clip descriptors exist, for DSP700_AGC_SOFT_CLIP_THRESH_INFO[0] and [1].
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[0], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B2 Soft Clip Threshold", 0.0, 18.0, 1.0, 3, 6.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_AGC_SOFT_CLIP_THRESH_INFO[1], param);
        
        
        ////////////////////////////////////////
        // Multi Band Mixer
        
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B1 Output Mixer", -12.0, 12.0, 1.0, 3, 0.0, LEX.GenericUnits[4]);
        // Band output mixers B1 to B5 are keyed by DSP700_MB_LEVEL_INFO[0..4].
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[0], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[0], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B2 Output Mixer", -12.0, 12.0, 1.0, 3, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[1], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[1], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B3 Output Mixer", -12.0, 12.0, 1.0, 3, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[2], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[2], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B4 Output Mixer", -12.0, 12.0, 1.0, 3, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[3], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[3], param);
        
        // DSP 700 2x
        slInfo = new MTSliderInfo("B5 Output Mixer", -12.0, 12.0, 1.0, 3, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[0]+ DSP700Constants.DSP700_MB_LEVEL_INFO[4], param);
        staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_AGC[1]+ DSP700Constants.DSP700_MB_LEVEL_INFO[4], param);
        
        // Bypass Relay
        chInfo = new MTChoiceInfo();
        chInfo.name = "Bypass Relay";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put("dBypassRealy" +"_INFO", param);
        
        
        // Loudness Option
        stInfo = new MTStatusInfo();
        stInfo.name = "Loudness Option";
        status = new MTStatus[2];
        // Not-activated text at index 0 and activated text at index 1, as in the other option
        // statuses.
        status[0] = new MTStatus("Loudness Option is Not Activated", null, 2);
        status[1] = new MTStatus("Loudness Option is Activated", null, 1);
        stInfo.status = status;
        staticMap.put( "dLoudOptStatus_INFO", new MTParameter(stInfo, 23, true, 1));

        // ALC Option
        stInfo = new MTStatusInfo();
        stInfo.name = "ALC Option";
        status = new MTStatus[7];
        // Indices 0 to 5 are the activated variants, ALC2 to ALC32, and "Not Activated" is index
        // 6. The order of the assignments in the source does not change the indices.
        status[6] = new MTStatus("ALC Option is Not Activated", null, 2);
        status[0] = new MTStatus("ALC2 Option is Activated", null, 1);
        status[1] = new MTStatus("ALC4 Option is Activated", null, 1);
        status[2] = new MTStatus("ALC6 Option is Activated", null, 1);
        status[3] = new MTStatus("ALC8 Option is Activated", null, 1);
        status[4] = new MTStatus("ALC16 Option is Activated", null, 1);
        status[5] = new MTStatus("ALC32 Option is Activated", null, 1);
        stInfo.status = status;
        staticMap.put( "dALCOptStatus_INFO", new MTParameter(stInfo, 23, true, 1));
       
        //JA Gains
        slInfo = new MTSliderInfo("Input Gain", -20.0, 20.0, 1.0, 4, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        // Each JA setting from here puts one shared object under eight keys per module, 16 keys in
        // all; every JA key array needs at least eight entries.
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_INPUT_GAIN_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_INPUT_GAIN_I[i], param);
        }
        
        ////JA Zone Above
        slInfo = new MTSliderInfo("Zero Zone Above", 0.0, 6.0, 1.0, 4, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_ZERO_GAIN_ZONE_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_ZERO_GAIN_ZONE_I[i], param);
        }
        
        ////JA Zone Below
        slInfo = new MTSliderInfo("Zero Zone Below", -6.0, 0.0, 1.0, 4, 0.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_ZERO_GAIN_ZONE_B_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_ZERO_GAIN_ZONE_B_I[i], param);
        }
       
        //JA Max Gain
        slInfo = new MTSliderInfo("Max Gain", 0.0, 20.0, 1.0, 4, 10.0, LEX.GenericUnits[4]);
        // This max gain has 20.0 as its second argument; the translation max gain below uses 15.0
        // and a separate key array.
        param = new MTParameter(slInfo, 21, true, 1);
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_MAX_GAIN_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_MAX_GAIN_I[i], param);
        }
        
        //JA RELEASE Time
        chInfo = new MTChoiceInfo();
        chInfo.name = "Time";
        // Ten release times ascending from 10 sec to 15 min; index 6 is "1 min".
        chInfo.choices = new MTChoice[10];
        chInfo.choices[0] = new MTChoice("10 sec",null, true);
        chInfo.choices[1] = new MTChoice("15 sec",null, true);
        chInfo.choices[2] = new MTChoice("20 sec",null, true);
        chInfo.choices[3] = new MTChoice("30 sec",null, true);
        chInfo.choices[4] = new MTChoice("40 sec",null, true);
        chInfo.choices[5] = new MTChoice("50 sec",null, true);
        chInfo.choices[6] = new MTChoice("1 min",null, true);
        chInfo.choices[7] = new MTChoice("5 min",null, true);
        chInfo.choices[8] = new MTChoice("10 min",null, true);
        chInfo.choices[9] = new MTChoice("15 min",null, true);
        param = new MTParameter(chInfo, 22, true, 2);
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_RELEASE_TIME_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_RELEASE_TIME_I[i], param);
        }  
        
      //JA Max Gain Translation
        slInfo = new MTSliderInfo("Max Gain", 0.0, 15.0, 1.0, 4, 10.0, LEX.GenericUnits[4]);
        param = new MTParameter(slInfo, 21, true, 1);
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_TRANS_MAX_GAIN_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_TRANS_MAX_GAIN_I[i], param);
        }
        
        //JA RELEASE Translation
        chInfo = new MTChoiceInfo();
        // Three responses, Soft, Mid and Hard, shared by 16 keys.
        chInfo.name = "Response";
        chInfo.choices = new MTChoice[3];
        chInfo.choices[0] = new MTChoice("Soft",null, true);
        chInfo.choices[1] = new MTChoice("Mid",null, true);
        chInfo.choices[2] = new MTChoice("Hard",null, true);
        param = new MTParameter(chInfo, 22, true, 2);
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_TRANS_RESPONSE_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_TRANS_RESPONSE_I[i], param);
        }  
        
      //JA RELEASE Type
        chInfo = new MTChoiceInfo();
        // Five processing choices, shared by the 16 DSP700_JA_LIMITER_PROC_I keys.
        chInfo.name = "Processing";
        chInfo.choices = new MTChoice[5];
        chInfo.choices[0] = new MTChoice("Live",null, true);
        chInfo.choices[1] = new MTChoice("Speech",null, true);
        chInfo.choices[2] = new MTChoice("Pop",null, true);
        chInfo.choices[3] = new MTChoice("Uni",null, true);
        chInfo.choices[4] = new MTChoice("Classic",null, true);
        param = new MTParameter(chInfo, 22, true, 2);
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_LIMITER_PROC_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_LIMITER_PROC_I[i], param);
        } 
        
        
        //Monitor
        chInfo = new MTChoiceInfo();
        // One key per module, unlike the eight-key JA settings around it.
        chInfo.name = "Enable Loudness Monitoring";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "dDSP700JaMonitor_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "dDSP700JaMonitor_INFO", param);  
        
        chInfo = new MTChoiceInfo();
        chInfo.name = "Bypass";
        chInfo.choices = onOffChoice;
        param = new MTParameter(chInfo, 22, true, 2);
        for(int i=0;i<8;i++) {
        	staticMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_BYPASS_I[i], param);
        	staticMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_BYPASS_I[i], param);
        } 
        
        chInfo = new MTChoiceInfo();
        chInfo.name = "ALC Filter";
        chInfo.choices = new MTChoice[2];
        // Four-argument choices. The first label writes a non-ASCII letter as a Unicode escape so
        // the source stays ASCII.
        chInfo.choices[0] = new MTChoice("J\u00fcnger Level Mode","JUNG","JUNGER", true);
        chInfo.choices[1] = new MTChoice("ITU-R BS.1770","1770","BS.1770", true);
        param = new MTParameter(chInfo, 22, true, 2);
        staticMap.put(IC_StringKeys.MODULES[0] + "aJAAgcITUFilterEnabledPGM1_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "aJAAgcITUFilterEnabledPGM1_INFO", param);
        
        stInfo = new MTStatusInfo();
        stInfo.name = "Metadata Presence";
        stInfo.status = onOffStatus;
        // Metadata presence status shared by both modules.
        param = new MTParameter(stInfo, 23, true, 1);
        staticMap.put(IC_StringKeys.MODULES[0] + "aJAMetadataPres_INFO", param);
        staticMap.put(IC_StringKeys.MODULES[1] + "aJAMetadataPres_INFO", param);
    }
    
    /**
     * Kept as instance fields so the sliders put into currentMap stay reachable after
     * fillParameterInfo; they are null until that method runs.
     */
    public MTSliderInfo slInfoTimingVertical_HD;
    public MTSliderInfo slInfoTimingVertical_SD;
    public MTSliderInfo slInfoTimingHoriz_SD;
    public MTSliderInfo slInfoTimingHoriz_HD;
    
    /**
     * Thirty-two sliders each, filled by the channel loop in fillParameterInfo. Entries are null
     * before that call and replaced by new objects on every call.
     */
    public MTSliderInfo[] coarseDelay = new MTSliderInfo[32];
    public MTSliderInfo[] fineDelay = new MTSliderInfo[32];
    public MTSliderInfo[] audLevel = new MTSliderInfo[32];
    
    /**
     * Video gain, hue and offset sliders, kept as fields for the same reason as the timing
     * sliders.
     */
    public MTSliderInfo slInfoLuma, slInfoChroma, slInfoAllGain, slInfoCbGain, slInfoCrGain;
    public MTSliderInfo slInfoHue;
    public MTSliderInfo slInfoBlack_GLevel, slInfoCb_BLevel,  slInfoCr_RLevel;
    
    /**
     * Fills currentMap with channel, mixer, video, AFD, metadata and module descriptors, then
     * calls rcp200_initMetadataInfo with the same phase. phase 0 gives the short downmix lists and
     * output formats, and any other value the longer ones. Values below 2 keep GenericTitles[133]
     * as the AFD insertion titles, and values above 1 add vAspectRatioOutMode_INFO. Each call
     * creates new objects for every key it writes.
     */
    public void fillParameterInfo(int phase)
    {
        final int maxProgramsALC = phase>=2? 8 : 4;
        MTParameter p;
        MTChoiceInfo chInfo;
        MTChoiceInfo chInf;
        MTChoice[] choices;
        MTStatusInfo stInfo;
        MTSliderInfo slInfo;
        
        // Local array with the same name as the static field, so every onOffChoice in this method
        // refers to these two new objects. Descriptors from this method and from initStaticMap
        // therefore never share on/off choices.
        final MTChoice[] onOffChoice = new MTChoice [2];
        onOffChoice[0] = new MTChoice(LEX.GenericKeys[19],null,true);
        onOffChoice[1] = new MTChoice(LEX.GenericKeys[18],null,true);

        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[14];
        chInfo.choices = onOffChoice;

        MTParameter chLockParam = new MTParameter(chInfo,22,true,2);
        // One lock descriptor shared by the 16 AUDIO_LOCK_KEYS_I keys.
        for (int i=0; i<16; i++)  currentMap.put(AUDIO_LOCK_KEYS_I[i], chLockParam);

        for(int i=0; i<32; i++ )
        {
            // Label prefix with a trailing space: i = 0 gives "CH 1 ". It prefixes the delay
            // titles and is the whole title of the level slider.
            final String ch = "CH "+(i+1)+" ";

            /** Delay values ms **/
            coarseDelay[i] = new MTSliderInfo(ch + LEX.GenericTitles[74], 0.0,2000.0, 1.0, 200, 0.0,LEX.GenericUnits[1]);
            MTParameter coarseDelayCh1Param = new MTParameter(coarseDelay[i], 21, true, 1);

            /** Fine Delay **/
            fineDelay[i] = new MTSliderInfo(ch + LEX.GenericTitles[75], -100.0,100.0, 1.0, 30, 0.0,LEX.GenericUnits[8]);
            MTParameter fineDelayCh1Param = new MTParameter(fineDelay[i], 21, true, 1);

            /** Levels (dB) **/
            audLevel[i] = new MTSliderInfo(ch, -96.0,12.0, 0.5, 10, 0.0,LEX.GenericUnits[4]);
            MTParameter lvlParam = new MTParameter(audLevel[i], 21, true, 1);


            // For channel i, five keys are written from the AUDIO_*_KEYS_I arrays at index i
            // (level, mute, phase, coarse and fine delay), so all five arrays need 32 entries.
            currentMap.put(AUDIO_LVL_KEYS_I[i], lvlParam);

            // Mute and phase get a new MTChoiceInfo per channel but share the local onOffChoice
            // array.
            chInfo = new MTChoiceInfo(); // Mute
            chInfo.name = LEX.GenericTitles[5];
            chInfo.choices = onOffChoice;
            MTParameter chMuteParam = new MTParameter(chInfo,22,true,2);

            currentMap.put(AUDIO_MUTE_KEYS_I[i], chMuteParam );

            chInfo = new MTChoiceInfo(); //Phase
            chInfo.name = LEX.GenericTitles[76];
            chInfo.choices = onOffChoice;
            MTParameter chPhInvertParam = new MTParameter(chInfo,22,true,2);

            currentMap.put(AUDIO_PHASE_KEYS_I[i], chPhInvertParam);
            currentMap.put(AUDIO_DLY_C_KEYS_I[i], coarseDelayCh1Param);
            currentMap.put(AUDIO_DLY_F_KEYS_I[i], fineDelayCh1Param);
        }

        /** Signal Threshold **/
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[26];
        // Five threshold choices from GenericKeys 175 to 179, without short forms.
        chInfo.choices = new MTChoice [5];

        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[175],null,true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[176],null,true);
        chInfo.choices[2] = new MTChoice(LEX.GenericKeys[177],null,true);
        chInfo.choices[3] = new MTChoice(LEX.GenericKeys[178],null,true);
        chInfo.choices[4] = new MTChoice(LEX.GenericKeys[179],null,true);

        MTParameter chSigThresholdParam = new MTParameter(chInfo,22,true,2);

        // One threshold descriptor shared by every AUD_NO_SIGNAL_THRESHOLDS_INFO key; the loop
        // follows that array's length.
        for (int i=0; i<AUD_NO_SIGNAL_THRESHOLDS_INFO.length; i++)
            currentMap.put(AUD_NO_SIGNAL_THRESHOLDS_INFO[i], chSigThresholdParam );
		
        /** Delay seconds **/
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[25];
        chInfo.choices = new MTChoice [DELAY_SEC.length];

        // One choice per DELAY_SEC entry; the resulting parameter is shared by all
        // AUD_NO_SIGNAL_ALARM_DELAYS_INFO keys.
        for (int i=0; i<DELAY_SEC.length; i++)
            chInfo.choices[i] = new MTChoice(DELAY_SEC[i],null,true);

        MTParameter chNoSigDelayParam = new MTParameter(chInfo,22,true,2);

        for (int i=0; i<AUD_NO_SIGNAL_ALARM_DELAYS_INFO.length; i++)
            currentMap.put(AUD_NO_SIGNAL_ALARM_DELAYS_INFO[i], chNoSigDelayParam );

        /** Op Mode **/
        final MTChoice[] infChoices = new MTChoice [4];
        // GenericKeys[19], then 116 to 118 with short forms.
        infChoices[0] = new MTChoice(LEX.GenericKeys[19],null,true);
        infChoices[1] = new MTChoice(LEX.GenericKeys[116],LEX.GenericKeys_RCP[116],true);
        infChoices[2] = new MTChoice(LEX.GenericKeys[117],LEX.GenericKeys_RCP[117],true);
        infChoices[3] = new MTChoice(LEX.GenericKeys[118],LEX.GenericKeys_RCP[118],true);

        // The same four choices as infChoices plus GenericKeys[344] at index 4; the loop below
        // gives odd entries this list.
        final MTChoice[] infChoices4 = new MTChoice [5];
        infChoices4[0] = new MTChoice(LEX.GenericKeys[19],null,true);
        infChoices4[1] = new MTChoice(LEX.GenericKeys[116],LEX.GenericKeys_RCP[116],true);
        infChoices4[2] = new MTChoice(LEX.GenericKeys[117],LEX.GenericKeys_RCP[117],true);
        infChoices4[3] = new MTChoice(LEX.GenericKeys[118],LEX.GenericKeys_RCP[118],true);
        infChoices4[4] = new MTChoice(LEX.GenericKeys[344],LEX.GenericKeys_RCP[344],true);

        final MTChoice[] sumChoices = new MTChoice [3];
        // GenericKeys 202 to 204, shared by all 40 AUD_LEVEL_SUM_KEYS_I entries.
        sumChoices[0] = new MTChoice(LEX.GenericKeys[202],LEX.GenericKeys_RCP[202],true);
        sumChoices[1] = new MTChoice(LEX.GenericKeys[203],LEX.GenericKeys_RCP[203],true);
        sumChoices[2] = new MTChoice(LEX.GenericKeys[204],LEX.GenericKeys_RCP[204],true);

        // 40 mixer entries. Even i uses the four-choice op-mode list and odd i the five-choice
        // list, so entry 0 has four modes and entry 1 has five. Each entry also gets source and
        // channel selectors, two level sliders, a mute and a sum choice, so all these key arrays
        // need 40 entries.
        for (int i=0; i<40; i++) {
            chInfo = new MTChoiceInfo();
            chInfo.name = LEX.GenericTitles[84];
            if(i % 2 == 0) {
                chInfo.choices = infChoices;

                final MTParameter opModeParam = new MTParameter(chInfo,22,true,2);
                currentMap.put(AUD_OP_MODE_KEYS_I[i], opModeParam);
            }
            else {
                chInfo.choices = infChoices4;

                final MTParameter opModeParam = new MTParameter(chInfo,22,true,2);
                currentMap.put(AUD_OP_MODE_KEYS_I[i], opModeParam);
            }

            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[85];
            chInf.choices = abusSel_V_A1_A2;

            // Source A and B each get a new MTChoiceInfo per entry but share abusSel_V_A1_A2. The
            // channel selectors below share channelSel_16 the same way.
            MTParameter abusSelSrcAParam = new MTParameter(chInf,22,true,2);
            currentMap.put(AUD_ABUS_SEL_SRC_A_KEYS_I[i], abusSelSrcAParam);

            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[85];
            chInf.choices = abusSel_V_A1_A2;

            MTParameter abusSelSrcBParam = new MTParameter(chInf,22,true,2);
            currentMap.put(AUD_ABUS_SEL_SRC_B_KEYS_I[i], abusSelSrcBParam);

            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[86];
            chInf.choices = channelSel_16;

            MTParameter abusSelChAParam = new MTParameter(chInf,22,true,2);
            currentMap.put(AUD_CH_SEL_SRC_A_KEYS_I[i], abusSelChAParam);

            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[86];
            chInf.choices = channelSel_16;

            MTParameter abusSelChBParam = new MTParameter(chInf,22,true,2);
            currentMap.put(AUD_CH_SEL_SRC_B_KEYS_I[i], abusSelChBParam);

            // The A and B level sliders are created anew for every entry, so no two keys share a
            // slider object, unlike the choice lists.
            slInfo = new MTSliderInfo(LEX.GenericTitles[10], -96.0,12.0, 0.5, 10, 0.0,LEX.GenericUnits[4]);
            MTParameter audLvlAParam = new MTParameter(slInfo,21,true,1);
            currentMap.put(AUD_LVL_SRC_A_KEYS_I[i], audLvlAParam);

            slInfo = new MTSliderInfo(LEX.GenericTitles[10], -96.0,12.0, 0.5, 10, 0.0,LEX.GenericUnits[4]);
            MTParameter audLvlBParam = new MTParameter(slInfo,21,true,1);
            currentMap.put(AUD_LVL_SRC_B_KEYS_I[i], audLvlBParam);

            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[5];
            chInf.choices = onOffChoice;

            MTParameter audMuteMixParam = new MTParameter(chInf,22,true,2);
            currentMap.put(AUD_MUTE_MIX_KEYS_I[i], audMuteMixParam);

            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[87];
            chInf.choices = sumChoices;

            MTParameter audLvlSumParam = new MTParameter(chInf,22,true,2);
            currentMap.put(AUD_LEVEL_SUM_KEYS_I[i], audLvlSumParam);
        }

        /// CH Swap
        for (int i=0; i<8; i+=1) {
            chInf = new MTChoiceInfo();
            // Three loops fill MIXER_SWAP_KEYS_INFO[0..19], and each group restarts its titles at
            // "(1 & 2)". Keys 0 to 7 get pairs 1&2 to 15&16, keys 8 to 11 get 1&2 to 7&8, and keys
            // 12 to 19 get 1&2 to 15&16. For example, key 13 is i = 1, "Channel Swap (3 & 4)".
            chInf.name = "Channel Swap (" + (i*2+1) + " & " + (i*2+2) + ")";
            chInf.choices = onOffChoice;
            // Unlike most choice descriptors in this method, the swap entries pass 1 as the last
            // argument.
            p = new MTParameter(chInf,22,true,1);
            currentMap.put(IC_StringKeys.MIXER_SWAP_KEYS_INFO[i], p);
        }
        for (int i=0,j=8; i<4; i+=1, j++) {
            chInf = new MTChoiceInfo();
            chInf.name = "Channel Swap (" + (i*2+1) + " & " + (i*2+2) + ")";
            chInf.choices = onOffChoice;
            p = new MTParameter(chInf,22,true,1);
            currentMap.put(IC_StringKeys.MIXER_SWAP_KEYS_INFO[j], p);
        }
        for (int i=0,j=12; i<8; i+=1, j++) {
            chInf = new MTChoiceInfo();
            chInf.name = "Channel Swap (" + (i*2+1) + " & " + (i*2+2) + ")";
            chInf.choices = onOffChoice;
            p = new MTParameter(chInf,22,true,1);
            currentMap.put(IC_StringKeys.MIXER_SWAP_KEYS_INFO[j], p);
        }
        
        // Silence detect
        chInf = new MTChoiceInfo();
        chInf.name = "Silence detect";
        chInf.choices = onOffChoice;

        p = new MTParameter(chInf,22,true,2);

        // One silence-detect descriptor shared by the 32 CHANNELS_ALARMS_INFO keys.
        for (int i=0; i<32; i++)
            currentMap.put(CHANNELS_ALARMS_INFO[i], p );

        /** Y / G Level **/
        slInfoLuma = new MTSliderInfo("Y / G Gain", -800.0,800.0, 1.0, 25, 0.0,"");
        // The Y/G, chroma, all, Cb/B and Cr/R gain sliders share the same numbers; only the title,
        // key and the type field on chroma and all differ.
        p = new MTParameter(slInfoLuma,21,true,1);
        currentMap.put("vLuma_INFO",p);

        // vYGain_INFO uses a local slider; only vLuma_INFO's slider is kept in slInfoLuma.
        slInfo = new MTSliderInfo("Y Gain", -800.0,800.0, 1.0, 25, 0.0,"");
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vYGain_INFO",p);

        /** Chroma **/
        slInfoChroma = new MTSliderInfo(LEX.GenericTitles[110], -800.0,800.0, 1.0, 25, 0.0,"");
        p = new MTParameter(slInfoChroma,21,true,1);
        currentMap.put("vChroma_INFO",p);
        // Sets the type field after the parameter has been built; only the chroma and all-gain
        // sliders get this setting.
        slInfoChroma.type = 3;

        /** All **/
        slInfoAllGain = new MTSliderInfo(LEX.GenericTitles[111], -800.0,800.0, 1.0, 25, 0.0,"");
        p = new MTParameter(slInfoAllGain,21,true,1);
        currentMap.put("vAllGain_INFO",p);
        slInfoAllGain.type = 3;

        /** Cb / B Level **/
        slInfoCbGain = new MTSliderInfo("Cb / B Gain", -800.0,800.0, 1.0, 25, 0.0,"");
        p = new MTParameter(slInfoCbGain,21,true,1);
        currentMap.put("vBGain_INFO",p);

        /** Cr / R Level **/
        slInfoCrGain = new MTSliderInfo("Cr / R Gain", -800.0,800.0, 1.0, 25, 0.0,"");
        p = new MTParameter(slInfoCrGain,21,true,1);
        currentMap.put("vRGain_INFO",p);

        /** Hue **/
        slInfoHue = new MTSliderInfo(LEX.GenericTitles[104], -180.0,180.0, 1.0, 10, 0.0, "degrees");
        // The hue slider uses the literal unit "degrees" rather than a GenericUnits entry.
        p = new MTParameter(slInfoHue,21,true,1);
        currentMap.put("vHue_INFO",p);

        /** Black / G Level **/
        slInfoBlack_GLevel = new MTSliderInfo("Black / G Offset", -100.0,100.0, 1.0, 20, 0.0,"");
        // The G, B and R offset sliders share the same numbers and an empty unit.
        p = new MTParameter(slInfoBlack_GLevel,21,true,1);
        currentMap.put("vOffsetG_INFO",p);

        /** Cb / B Level **/
        slInfoCb_BLevel = new MTSliderInfo("Cb / B Offset", -100.0,100.0, 1.0, 20, 0.0,"");
        p = new MTParameter(slInfoCb_BLevel,21,true,1);
        currentMap.put("vOffsetB_INFO",p);

        /** Cr / R Level **/
        slInfoCr_RLevel = new MTSliderInfo("Cr / R Offset", -100.0,100.0, 1.0, 20, 0.0,"");
        p = new MTParameter(slInfoCr_RLevel,21,true,1);
        currentMap.put("vOffsetR_INFO",p);
        
        /** Downmix Mode **/
        if(phase==0){
            // With phase 0 the list starts with GenericKeys[19], so MIX_MODE[0] and [1] sit at
            // indices 1 and 2; in other phases they are at 0 and 1. The same stored index
            // therefore means a different mode depending on phase.
            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[264];
            chInf.choices = new MTChoice [3];
            chInf.choices[0]= new MTChoice(LEX.GenericKeys[19],null,true);
            chInf.choices[1] = new MTChoice(MIX_MODE[0],null,true);
            chInf.choices[2] = new MTChoice(MIX_MODE[1],null,true);
            p = new MTParameter(chInf,22,true,2);
            currentMap.put("dDnMixMode_INFO",p);
        }else{
            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[264];
            chInf.choices = new MTChoice [2];
            chInf.choices[0] = new MTChoice(MIX_MODE[0],null,true);
            chInf.choices[1] = new MTChoice(MIX_MODE[1],null,true);
            p = new MTParameter(chInf,22,true,2);
            currentMap.put("dDnMixMode_INFO",p);
        }

        /** Downmix Levels **/
        chInf = new MTChoiceInfo();
        // Phase 0 gives two choices titled "Levels". Other phases give four titled "Oper. Mode",
        // and the last two follow metadata path 1 or 2.
        if(phase==0) {
            chInf.name = "Levels";
            chInf.choices = new MTChoice[2];
            chInf.choices[0] = new MTChoice(LEX.GenericKeys[75], LEX.GenericKeys_RCP[75], true);
            chInf.choices[1] = new MTChoice(LEX.GenericKeys[321], LEX.GenericKeys_RCP[321], true);
        }
        else{
            chInf.name = "Oper. Mode";
            chInf.choices = new MTChoice[4];
            chInf.choices[0] = new MTChoice(LEX.GenericKeys[19], LEX.GenericKeys_RCP[19], null, true);
            chInf.choices[1] = new MTChoice(LEX.GenericKeys[321], LEX.GenericKeys_RCP[321], null, true);
            chInf.choices[2] = new MTChoice("Follow Metadata Path1", "FOL1", "Path 1", true);
            chInf.choices[3] = new MTChoice("Follow Metadata Path2", "FOL2", "Path 2", true);
        }
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dDnMixLvl_INFO",p);

        /** Downmix Center **/
        chInf = new MTChoiceInfo();
        chInf.name = (phase==0)? "Center" : "Center Mix Level";
        // From +3.0 dB down to -6.0 dB in 1.5 dB steps, then "Mute" at index 7; 0 dB is index 2.
        // The surround list below is identical.
        chInf.choices = new MTChoice [8];
        chInf.choices[0] = new MTChoice("+3.0 dB",null,true);
        chInf.choices[1] = new MTChoice("+1.5 dB",null,true);
        chInf.choices[2] = new MTChoice("0 dB",null,true);
        chInf.choices[3] = new MTChoice("-1.5 dB",null,true);
        chInf.choices[4] = new MTChoice("-3.0 dB",null,true);
        chInf.choices[5] = new MTChoice("-4.5 dB",null,true);
        chInf.choices[6] = new MTChoice("-6.0 dB",null,true);
        chInf.choices[7] = new MTChoice("Mute","MUTE",true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dDnMixCenter_INFO",p);

        /** Downmix Surround **/
        chInf = new MTChoiceInfo();
        chInf.name = (phase==0)? "Surround" : "Surround Mix Level";
        chInf.choices = new MTChoice [8];
        chInf.choices[0] = new MTChoice("+3.0 dB",null,true);
        chInf.choices[1] = new MTChoice("+1.5 dB",null,true);
        chInf.choices[2] = new MTChoice("0 dB",null,true);
        chInf.choices[3] = new MTChoice("-1.5 dB",null,true);
        chInf.choices[4] = new MTChoice("-3.0 dB",null,true);
        chInf.choices[5] = new MTChoice("-4.5 dB",null,true);
        chInf.choices[6] = new MTChoice("-6.0 dB",null,true);
        chInf.choices[7] = new MTChoice("Mute","MUTE",true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dDnMixSurround_INFO",p);

        /** Downmix LFE **/
        chInf = new MTChoiceInfo();
        chInf.name = (phase==0)? "LFE" : "LFE Mix Level";
        // Thirteen choices: +10.0 and +9.0 dB, then +7.5 down to -6.0 in 1.5 dB steps, then "Mute"
        // at index 12; 0 dB is index 7.
        chInf.choices = new MTChoice [13];
        chInf.choices[0] = new MTChoice("+10.0 dB",null,true);
        chInf.choices[1] = new MTChoice("+9.0 dB",null,true);
        chInf.choices[2] = new MTChoice("+7.5 dB",null,true);
        chInf.choices[3] = new MTChoice("+6.0 dB",null,true);
        chInf.choices[4] = new MTChoice("+4.5 dB",null,true);
        chInf.choices[5] = new MTChoice("+3.0 dB",null,true);
        chInf.choices[6] = new MTChoice("+1.5 dB",null,true);
        chInf.choices[7] = new MTChoice("0 dB",null,true);
        chInf.choices[8] = new MTChoice("-1.5 dB",null,true);
        chInf.choices[9] = new MTChoice("-3.0 dB",null,true);
        chInf.choices[10] = new MTChoice("-4.5 dB",null,true);
        chInf.choices[11] = new MTChoice("-6.0 dB",null,true);
        chInf.choices[12] = new MTChoice("Mute","MUTE",true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dDnMixLFE_INFO",p);

        /** Downmix Normalize **/
        chInf = new MTChoiceInfo();
        // Uses the local onOffChoice.
        chInf.name = "Level Normalization";
        chInf.choices = onOffChoice;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dDnMixNormLevel_INFO",p);
        
        /** Output Format **/

            chInf = new MTChoiceInfo();
            chInf.name = LEX.GenericTitles[91];

            // Phase 0 uses two entries from FORMATS_STR[0] and its RCP row. Other phases use four
            // from the PHASE2 rows, which must each hold four entries.
            if(phase == 0) {
                chInf.choices = new MTChoice[2];
                for (int i = 0; i < chInf.choices.length; i++) {
                    chInf.choices[i] = new MTChoice(FORMATS_STR[0][i], FORMATS_STR_RCP[0][i], true);
                }
            }
            else
            {
                chInf.choices = new MTChoice[4];
                for (int i = 0; i < chInf.choices.length; i++) {
                    chInf.choices[i] = new MTChoice(FORMATS_STR_PHASE2[0][i], FORMATS_STR_RCP_PHASE2[0][i], true);
                }
            }
            p = new MTParameter(chInf,22,true,2);
            currentMap.put("vOutFormat_INFO",p);

        /** SD Duplicate **/
        chInf = new MTChoiceInfo();
        // The two timecode duplicate keys each get their own descriptor over onOffChoice.
        chInf.name = "SD Duplicate";
        chInf.choices = onOffChoice;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dTCDuplicate_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = "SD Duplicate";
        chInf.choices = onOffChoice;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dTCDuplicate2_INFO",p);

        /** Line21 **/
        chInfo = new MTChoiceInfo();
        // Choices "ACTV" and "BLNK". The four line descriptors here are identical apart from title
        // and key, and each has its own objects.
        chInfo.name = LEX.GenericTitles[243];
        chInfo.choices = new MTChoice [2];
        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[250],"ACTV",true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[251],"BLNK",true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("vLine21Blank_INFO",p);

        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[243];
        chInfo.choices = new MTChoice [2];
        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[250],"ACTV",true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[251],"BLNK",true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("vLine21Blank2_INFO",p);

        /** Line21 / Line23 for RCP **/
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[243];
        chInfo.choices = new MTChoice [2];
        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[250],"ACTV",true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[251],"BLNK",true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("vLine21RCP_INFO",p);

        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[244];
        chInfo.choices = new MTChoice [2];
        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[250],"ACTV",true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[251],"BLNK",true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("vLine23RCP_INFO",p);

        // Dolby Dialnorm
        
        chInfo = new MTChoiceInfo();
        chInfo.name = "Dialnorm";
        // One choice array from DIALNORM_DATA, shared by the SD and HD dialnorm descriptors.
        final MTChoice [] dnchoices = new MTChoice [DIALNORM_DATA.length];

        for (int i=0; i<DIALNORM_DATA.length; i++) {
            dnchoices[i] = new MTChoice(DIALNORM_DATA[i],null,true);
        }

        chInfo.choices = dnchoices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dDolbyDialNorm_SD_INFO",p);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Dialnorm";
        chInfo.choices = dnchoices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dDolbyDialNorm_HD_INFO",p);

        // AFDMode
	
        chInfo = new MTChoiceInfo();
        // GenericKeys 166 and 167, then GenericKeys[75] with its short form, then "Forced"
        // ("FORC").
        chInfo.name = LEX.GenericTitles[284];
        chInfo.choices = new MTChoice [4];

        chInfo.choices[0]= new MTChoice(LEX.GenericKeys[166],null,true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[167],null,true);
        chInfo.choices[2] = new MTChoice(LEX.GenericKeys[75],LEX.GenericKeys_RCP[75],true);
        chInfo.choices[3] = new MTChoice("Forced","FORC",true);

        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dAFDMode2_INFO",p);

        // AFDKeepLast
        chInfo = new MTChoiceInfo();
        chInfo.name = "Keep Last";
        chInfo.choices = onOffChoice;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dAFDKeepLast_INFO",p);

        // Bare key holding an initial value rather than a descriptor. This key and the other bare
        // status keys below share the one ServiceConstants.IntegerParams[0] object.
        currentMap.put("dAFDKeepLast",ServiceConstants.IntegerParams[0]);

        /////////// dAFD Type
        chInfo = new MTChoiceInfo();
        // Source choices AFD, VLI and WSS at indices 0 to 2.
        chInfo.name = "Source";
        chInfo.choices = new MTChoice [3];
        chInfo.choices[0]= new MTChoice("AFD",null,true);
        chInfo.choices[1] = new MTChoice("VLI",null,true);
        chInfo.choices[2] = new MTChoice("WSS",null,true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dAFDType_INFO",p);

        /** dOutputAFDInserted **/
        MTParamInfo stringInfo = new MTParamInfo("AFD Inserted");
        // One text info wrapped twice, for SD and HD.
        currentMap.put("dOutputAFDInserted_SD_INFO",new MTParameter(stringInfo,24,true,1));
        currentMap.put("dOutputAFDInserted_HD_INFO",new MTParameter(stringInfo,24,true,1));

        // vAspectRatioOut
        chInf = new MTChoiceInfo();
        // GenericKeys 166 and 167; the phase-dependent mode descriptor below adds GenericKeys[75]
        // as index 2.
        chInf.name = "Aspect";
        chInf.choices = new MTChoice [2];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[166],null,true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[167],null,true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vAspectRatioOut_INFO",p);

        // vAspectRatioOutMode
        if(phase>1) {
            // Added only when phase is above 1; a later call with a lower phase does not remove it
            // from currentMap.
            chInf = new MTChoiceInfo();
            chInf = new MTChoiceInfo();
            chInf.name = "Aspect";
            chInf.choices = new MTChoice[3];
            chInf.choices[0] = new MTChoice(LEX.GenericKeys[166], null, true);
            chInf.choices[1] = new MTChoice(LEX.GenericKeys[167], null, true);
            chInf.choices[2] = new MTChoice(LEX.GenericKeys[75], null, true);
            p = new MTParameter(chInf, 22, true, 2);
            currentMap.put("vAspectRatioOutMode_INFO", p);
        }
        /// avRefFormat
        stInfo = new MTStatusInfo();
        // A single status, GenericKeys[0] with third argument 0; the bare avRefFormat key gets
        // IntegerParams[0].
        stInfo.name = LEX.GenericTitles[30];
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0],null,0);
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("avRefFormat_INFO",p);

        currentMap.put("avRefFormat",ServiceConstants.IntegerParams[0]);

        ///vBG_COLOR_Mode
        chInf = new MTChoiceInfo();
        // Background color ("BG") at index 0, second video input ("IN2") at index 1.
        chInf.name = "Keyer";
        chInf.choices = new MTChoice [2];
        chInf.choices[0]= new MTChoice("Background color","BG",true);
        chInf.choices[1] = new MTChoice("Second video input","IN2",true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vBG_COLOR_Mode_INFO",p);

        // dAutoSwitch
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[101];
        chInf.choices = new MTChoice [2];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[19],null,true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[18],null,true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dAutoSwitch_INFO",p);

        // vHDetailEnhancerSD
        slInfo = new MTSliderInfo(LEX.GenericTitles[139],0.0,7.0,1.0,2,0.0,"");
        // The SD and HD horizontal sliders differ only in title (GenericTitles 139 and 134); the
        // vertical one later starts at -8.0 instead of 0.0.
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vHDetailEnhancerSD_INFO",p);

        // vHDetailEnhancerHD
        slInfo = new MTSliderInfo(LEX.GenericTitles[134],0.0,7.0,1.0,2,0.0,"");
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vHDetailEnhancerHD_INFO",p);

        // AFDValue
        chInf = new MTChoiceInfo();
        chInf.name = "Default" ;
        // One choice per AFD_NAME_SMPTE entry, with the RCP short form at the same index. The
        // RCP200 list below has its own length and no short forms.
        chInf.choices = new MTChoice[AFD_NAME_SMPTE.length];

        for (int i=0; i<AFD_NAME_SMPTE.length; i++)
            chInf.choices[i] = new MTChoice(AFD_NAME_SMPTE[i],AFD_NAME_SMPTE_RCP[i],true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dAFDValue_INFO",p);

        // AFDValue for RCP200
        chInf = new MTChoiceInfo();
        chInf.name = "Default" ;
        chInf.choices = new MTChoice[AFD_NAME_SMPTE_RCP200.length];

        for (int i=0; i<AFD_NAME_SMPTE_RCP200.length; i++)
            chInf.choices[i] = new MTChoice(AFD_NAME_SMPTE_RCP200[i],null,true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dRCPAFDValue_INFO",p);

        // vMPEGProcMode
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[130];
        chInf.choices = onOffChoice;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vMPEGProcMode_INFO",p);

        // vHDetailEnhancerMODE
        chInf = new MTChoiceInfo();
        // The horizontal and vertical modes both offer "Medium Freq" and "High Freq" with short
        // forms "MED" and "HIGH".
        chInf.name = "Horz. Detail Enhancer Mode" ;
        chInf.choices = new MTChoice [2];

        chInf.choices[0]= new MTChoice("Medium Freq","MED",true);
        chInf.choices[1] = new MTChoice("High Freq","HIGH",true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vHDetailEnhancerMODE_INFO",p);

        // vVDetailEnhancerMODE
        chInf = new MTChoiceInfo();
        chInf.name = "Vert. Detail Enhancer Mode" ;
        chInf.choices = new MTChoice [2];

        chInf.choices[0] = new MTChoice("Medium Freq","MED",true);
        chInf.choices[1] = new MTChoice("High Freq","HIGH",true);

        p = new MTParameter(chInf, 22, true, 2);
        currentMap.put("vVDetailEnhancerMODE_INFO", p);


        // DAutoSwitchDelay
        slInfo = new MTSliderInfo(LEX.GenericTitles[102],0.0,15.0,1.0,3,0.0,LEX.GenericUnits[0]);
        p = new MTParameter(slInfo,21,true,2);
        currentMap.put("dAutoSwitchDelay_INFO",p);

        // dIn1St
        stInfo = new MTStatusInfo();
        stInfo.name = "Input 1 status";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("dIn1St_INFO",p);
        // The bare key gets the shared IntegerParams[0] object, as do dIn2St and aAudioStatus.
        currentMap.put("dIn1St",ServiceConstants.IntegerParams[0]);

        // dIn2St
        stInfo = new MTStatusInfo();
        stInfo.name = "Input 2 status";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("dIn2St_INFO",p);
        currentMap.put("dIn2St",ServiceConstants.IntegerParams[0]);

        // avRefOrigin
        chInf = new MTChoiceInfo();
        // GenericKeys 75 to 78 with their short forms.
        chInf.name = LEX.GenericTitles[55];
        chInf.choices = new MTChoice [4];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[75],LEX.GenericKeys_RCP[75],true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[76],LEX.GenericKeys_RCP[76],true);
        chInf.choices[2] = new MTChoice(LEX.GenericKeys[77],LEX.GenericKeys_RCP[77],true);
        chInf.choices[3] = new MTChoice(LEX.GenericKeys[78],LEX.GenericKeys_RCP[78],true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("avRefOrigin_INFO",p);

        // aAudioStatus
        stInfo = new MTStatusInfo();
        stInfo.name = "Audio Status";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus(LEX.GenericKeys[0],LEX.GenericKeys[0],1);
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("aAudioStatus_INFO",p);
        currentMap.put("aAudioStatus",ServiceConstants.IntegerParams[0]);


        // dSrcSelIn
        chInf = new MTChoiceInfo();
        // Short forms "1" and "2" for GenericKeys 168 and 169.
        chInf.name = LEX.GenericTitles[100];
        chInf.choices = new MTChoice [2];

        chInf.choices[0] = new MTChoice(LEX.GenericKeys[168],"1",true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[169],"2",true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dSrcSelIn_INFO",p);

        // aIODemux
        chInf = new MTChoiceInfo();
        // Embedded ("9-16") at index 0 and discrete AES ("AES") at index 1.
        chInf.name = "Channels 9-16";
        chInf.choices = new MTChoice [2];

        chInf.choices[0] = new MTChoice("Embedded CH 9-16","9-16",true);
        chInf.choices[1] = new MTChoice("Discrete AES 1-4","AES",true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("aIODemux_INFO",p);

        // Twelve line numbers, "9" to "20" (9 + i). The array is shared by the HD and SD detect
        // descriptors and by both HD insertion keys.
        final MTChoice[] choicesLinesHDDetect = new MTChoice[12];

        for(int i=0;i<choicesLinesHDDetect.length;i++)
            choicesLinesHDDetect[i] = new MTChoice(String.valueOf(9+i),null,true);

        // aDolbyLineDetect_HD
        chInf = new MTChoiceInfo();
        chInf.name = "HD Detection Line";
        chInf.choices = choicesLinesHDDetect;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("aDolbyLineDetect_HD_INFO",p);

        // aDolbyLineDetect_SD
        chInf = new MTChoiceInfo();
        chInf.name = "SD Detection Line";
        chInf.choices = choicesLinesHDDetect;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("aDolbyLineDetect_SD_INFO",p);

        // aDolbyLineInsert_HD
        chInf = new MTChoiceInfo();
        chInf.name = "Insertion Line";
        chInf.choices = choicesLinesHDDetect;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("aDolbyLineInsert_HD_INFO",p);
        currentMap.put("aDolbyLineInsert_HD2_INFO",p);

        // Eight line numbers, "12" to "19" (12 + i), shared by both SD insertion keys.
        final MTChoice[] choicesLinesSDDetect = new MTChoice[8];

        for(int i=0;i<choicesLinesSDDetect.length;i++)
            choicesLinesSDDetect[i] = new MTChoice(String.valueOf(12 + i),null,true);

        // aDolbyLineInsert_SD
        chInf = new MTChoiceInfo();
        chInf.name = "Insertion Line";
        chInf.choices = choicesLinesSDDetect;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("aDolbyLineInsert_SD_INFO", p);
        currentMap.put("aDolbyLineInsert_SD2_INFO",p);

        // Insertion line HD
        chInf = new MTChoiceInfo();
        chInf.name = "Insertion Line";
        // Eleven line numbers, "9" to "19"; SD and HD each build their own copy.
        chInf.choices = new MTChoice[11];

        for (int i=0; i<chInf.choices.length; i++)
            chInf.choices[i] = new MTChoice(String.valueOf(9 + i),null,true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dAFDInsertionLine_HD_INFO",p);

        // Insertion line SD
        chInf = new MTChoiceInfo();
        chInf.name = "Insertion Line";
        chInf.choices = new MTChoice[11];

        for (int i=0; i<chInf.choices.length; i++)
            chInf.choices[i] = new MTChoice(String.valueOf(9 + i),null,true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dAFDInsertionLine_SD_INFO",p);

        // vTC Insert
        chInf = new MTChoiceInfo();
        chInf.name = "Insertion";
        // The timecode, caption and VBI insertion descriptors all use the static choicesOffAuto
        // filled in the first static block.
        chInf.choices = choicesOffAuto;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vTCInsert_SD_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = "Insertion";
        chInf.choices = choicesOffAuto;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vTCInsert2_SD_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = "Insertion";
        chInf.choices = choicesOffAuto;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vTCInsert_HD_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = "Insertion";
        chInf.choices = choicesOffAuto;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vTCInsert2_HD_INFO",p);

        // vCCInsert SD
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[133];
        chInf.choices = choicesOffAuto;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vCCInsert_SD_INFO",p);

        // vCCInsert HD
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[133];
        chInf.choices = choicesOffAuto;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vCCInsert_HD_INFO",p);

        // vThumb_F
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[65];
        chInf.choices = new MTChoice [3];
        chInf.choices[0] = new MTChoice(LEX.GenericKeys[92],LEX.GenericKeys_RCP[92],true);
        chInf.choices[1] = new MTChoice(LEX.GenericKeys[93],LEX.GenericKeys_RCP[93],true);
        chInf.choices[2] = new MTChoice(LEX.GenericKeys[94],LEX.GenericKeys_RCP[94],true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vThumb_F_INFO",p);

        // AFDInsertion SD
        chInf = new MTChoiceInfo();
        // The title is GenericTitles[133] for phase below 2 and "AFD" otherwise. The HD version
        // below has its own two-choice list with "AFD" as its second entry.
        chInf.name = (phase<2)? LEX.GenericTitles[133] : "AFD";
        chInf.choices = onOffChoice;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dAFDInsertion_SD_INFO",p);

        // vVDetailEnhancer
        slInfo = new MTSliderInfo(LEX.GenericTitles[138],-8.0,7.0,1.0,2,0.0,"");
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vVDetailEnhancer_INFO",p);

        // AFDInsertion HD
        chInf = new MTChoiceInfo();
        chInf.name =  (phase<2)? LEX.GenericTitles[133] : "AFD" ;
        chInf.choices = new MTChoice[] {
            new MTChoice(LEX.GenericKeys[19],null,true),
            new MTChoice("AFD",null,true)
        } ;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dAFDInsertion_HD_INFO",p);


        //AFDFieldExtract
        chInf = new MTChoiceInfo();
        // Empty title and the one-argument MTChoice; the bare key right after starts at
        // MTParameter(2).
        chInf.name = "";
        chInf.choices = new MTChoice[3];

        chInf.choices[0] = new MTChoice("Field 1");
        chInf.choices[1] = new MTChoice("Field 2");
        chInf.choices[2] = new MTChoice("Field 1 & 2");

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dAFDFieldExtract_INFO",p);
        currentMap.put("dAFDFieldExtract",new MTParameter(2));

        //dHardwareFailure
        stInfo = new MTStatusInfo();
        // A single status, "Hardware OK", with GenericKeys[0] as short form.
        stInfo.name = "Health monitoring";
        stInfo.status = new MTStatus[1];
        stInfo.status[0] = new MTStatus("Hardware OK",LEX.GenericKeys[0],1);
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("dHardwareFailure_INFO",p);

        // vVBIInsert_HD HD
        chInf = new MTChoiceInfo();
        chInf.name = "VBI Insert";
        chInf.choices = choicesOffAuto;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vVBIInsert_HD_INFO",p);

        // vVBIInsert_SD SD
        chInf = new MTChoiceInfo();
        chInf.name = "VBI Insert";
        chInf.choices = choicesOffAuto;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vVBIInsert_SD_INFO",p);

        // vVOF
        chInf = new MTChoiceInfo();
        chInf.name = "Video Over Film";
        chInf.choices = onOffChoice;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vVOF_INFO",p);

        // aAfdAlternateARC

        chInf = new MTChoiceInfo();
        // Short forms "LBOX" and "CUT".
        chInf.name = "16:9_8 to 4:3";
        chInf.choices = new MTChoice[2];

        chInf.choices[0] = new MTChoice("Letter Box","LBOX",true);
        chInf.choices[1] = new MTChoice("Center Cut","CUT",true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("aAfdAlternateARC_INFO",p);

        ///// CONFIG
        currentMap.put("dLocalConfig",new MTParameter(new Integer(0),1,true,1));
        // Initial values for configuration keys: a new Integer 0 each, all with code 1.
        // dLocalConfig passes 1 as the last argument and the other four pass 2.
        currentMap.put("dLoadFactory",new MTParameter(new Integer(0),1,true,2));
        currentMap.put("dUserMode",new MTParameter(new Integer(0),1,true,2));
        currentMap.put("dLoadConfig",new MTParameter(new Integer(0),1,true,2));
        currentMap.put("dSaveConfig",new MTParameter(new Integer(0),1,true,2));

        //////////////  AFD  /////////////
        slInfo = new MTSliderInfo("MaskL",0.0,128.0,2.0,4,0.0,LEX.GenericUnits[12]);
        // L and R use GenericUnits[12] with 128.0 as second argument; T and B use GenericUnits[7]
        // with 75.0. All four pass 2.0 as step argument.
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vMaskL_INFO",p);

        slInfo = new MTSliderInfo("MaskR",0.0,128.0,2.0,4,0.0,LEX.GenericUnits[12]);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vMaskR_INFO",p);

        slInfo = new MTSliderInfo("MaskT",0.0,75.0,2.0,4,0.0,LEX.GenericUnits[7]);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vMaskT_INFO",p);

        slInfo = new MTSliderInfo("MaskB",0.0,75.0,2.0,4,0.0,LEX.GenericUnits[7]);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vMaskB_INFO",p);


        //////////////  AFD  RCP /////////////
        p = new MTParameter(new MTValInfo("vcrop",101,100),3,true,2);
        // Crop, size and anamorphic entries use MTValInfo(name, 101, 100) with code 3, and
        // position entries use (name, 100, 1) with code 1. The SD block below repeats all seven
        // under _SD keys with new objects.
        currentMap.put("vVcrop_INFO",p);

        p = new MTParameter(new MTValInfo("hcrop",101,100),3,true,2);
        currentMap.put("vHcrop_INFO",p);

        p = new MTParameter(new MTValInfo("hpos_RCP",100,1),1,true,2);
        currentMap.put("vHpos_INFO",p);

        p = new MTParameter(new MTValInfo("vpos_RCP",100,1),1,true,2);
        currentMap.put("vVpos_INFO",p);

        p = new MTParameter(new MTValInfo("hsize",101,100),3,true,2);
        currentMap.put("vHSize_INFO",p);

        p = new MTParameter(new MTValInfo("vsize",101,100),3,true,2);
        currentMap.put("vVSize_INFO",p);

        p = new MTParameter(new MTValInfo("ana",101,100),3,true,2);
        currentMap.put("vAna_INFO",p);

        //////////////  AFD  RCP for SD/////////////
        slInfo = new MTSliderInfo("MaskL",0.0,128.0,2.0,4,0.0,LEX.GenericUnits[12]);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vMaskL_SD_INFO",p);

        slInfo = new MTSliderInfo("MaskR",0.0,128.0,2.0,4,0.0,LEX.GenericUnits[12]);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vMaskR_SD_INFO",p);

        slInfo = new MTSliderInfo("MaskT",0.0,75.0,2.0,4,0.0,LEX.GenericUnits[7]);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vMaskT_SD_INFO",p);

        slInfo = new MTSliderInfo("MaskB",0.0,75.0,2.0,4,0.0,LEX.GenericUnits[7]);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vMaskB_SD_INFO",p);

        p = new MTParameter(new MTValInfo("vcrop",101,100),3,true,2);
        currentMap.put("vVcrop_SD_INFO",p);

        p = new MTParameter(new MTValInfo("hcrop",101,100),3,true,2);
        currentMap.put("vHcrop_SD_INFO",p);

        p = new MTParameter(new MTValInfo("hpos_RCP",100,1),1,true,2);
        currentMap.put("vHpos_SD_INFO",p);

        p = new MTParameter(new MTValInfo("vpos_RCP",100,1),1,true,2);
        currentMap.put("vVpos_SD_INFO",p);

        p = new MTParameter(new MTValInfo("hsize",101,100),3,true,2);
        currentMap.put("vHSize_SD_INFO",p);

        p = new MTParameter(new MTValInfo("vsize",101,100),3,true,2);
        currentMap.put("vVSize_SD_INFO",p);

        p = new MTParameter(new MTValInfo("ana",101,100),3,true,2);
        currentMap.put("vAna_SD_INFO",p);
        ///////////////////////////

        chInf = new MTChoiceInfo();
        // The V and H crop center flags and their SD forms each get their own descriptor over
        // onOffChoice.
        chInf.name = LEX.GenericTitles[99];
        chInf.choices = onOffChoice;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vVcropCenter_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[99];
        chInf.choices = onOffChoice;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vHcropCenter_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[99];
        chInf.choices = onOffChoice;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vVcropCenter_SD_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[99];
        chInf.choices = onOffChoice;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vHcropCenter_SD_INFO",p);

        ///// FACTORY
        currentMap.put("dFactoryParam",new MTParameter(new Integer(0),1,true,2));
        currentMap.put("dFactoryAlarm",new MTParameter(new Integer(0),1,true,2));

        // RCP LOCK choices
        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[14];
        chInf.choices = new MTChoice[5];

        // The short code comes first, the second argument is null, and the readable text is third.
        // The SD list below is a separate identical copy.
        chInf.choices[0] = new MTChoice("VCRP",null,"V Crop",true);
        chInf.choices[1] = new MTChoice("HCRP",null,"H Crop",true);
        chInf.choices[2] = new MTChoice("SIDE",null,"Side Panels",true);
        chInf.choices[3] = new MTChoice("LBOX",null,"Letter Box",true);
        chInf.choices[4] = new MTChoice("ANAM",null,"Anamorphism",true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vRCPLock_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = LEX.GenericTitles[14];
        chInf.choices = new MTChoice[5];

        chInf.choices[0] = new MTChoice("VCRP",null,"V Crop",true);
        chInf.choices[1] = new MTChoice("HCRP",null,"H Crop",true);
        chInf.choices[2] = new MTChoice("SIDE",null,"Side Panels",true);
        chInf.choices[3] = new MTChoice("LBOX",null,"Letter Box",true);
        chInf.choices[4] = new MTChoice("ANAM",null,"Anamorphism",true);
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vRCPLock_SD_INFO",p);

        // FIBER OUT
        chInf = new MTChoiceInfo();
        // Fiber 1 and 2 offer OUTPUTS[0..2] with their RCP forms; the bare dOpticFiberModule key
        // gets IntegerParams[0].
        chInf.name = "Fiber 1";
        chInf.choices = new MTChoice[3];

        chInf.choices[0] = new MTChoice(OUTPUTS[0],OUTPUTS_RCP[0],true);
        chInf.choices[1] = new MTChoice(OUTPUTS[1],OUTPUTS_RCP[1],true);
        chInf.choices[2] = new MTChoice(OUTPUTS[2],OUTPUTS_RCP[2],true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vFiber1Source_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = "Fiber 2";
        chInf.choices = new MTChoice[3];

        chInf.choices[0] = new MTChoice(OUTPUTS[0],OUTPUTS_RCP[0],true);
        chInf.choices[1] = new MTChoice(OUTPUTS[1],OUTPUTS_RCP[1],true);
        chInf.choices[2] = new MTChoice(OUTPUTS[2],OUTPUTS_RCP[2],true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vFiber2Source_INFO",p);

        currentMap.put("dOpticFiberModule", ServiceConstants.IntegerParams[0] );

        // Key Fill Output
        chInf = new MTChoiceInfo();
        // HD output at index 0, SD output at index 1.
        chInf.name = "Key/Fill Output";
        chInf.choices = new MTChoice [2];

        chInf.choices[0] = new MTChoice("HD Output",null,true);
        chInf.choices[1] = new MTChoice("SD Output",null,true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dKeyFillOut_INFO",p);

        // RALM Channels
        final MTChoice []chAlm = new MTChoice[RALM_CH_3901.length];

        // One choice per RALM_CH_3901 entry, shared by the four METER_ENABLED_INFO keys;
        // RALM_CH_3901_RCP200 must be at least as long.
        for(int i=0;i<chAlm.length;i++)
            chAlm[i] = new MTChoice(RALM_CH_3901[i],RALM_CH_3901[i],RALM_CH_3901_RCP200[i],true);

        chInf = new MTChoiceInfo();
        chInf.name = "RALM 1";
        chInf.choices = chAlm;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put(IC_StringKeys.METER_ENABLED_INFO[0],p);

        chInf = new MTChoiceInfo();
        chInf.name = "RALM 2";
        chInf.choices = chAlm;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put(IC_StringKeys.METER_ENABLED_INFO[1],p);

        chInf = new MTChoiceInfo();
        chInf.name = "RALM 3";
        chInf.choices = chAlm;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put(IC_StringKeys.METER_ENABLED_INFO[2],p);

        chInf = new MTChoiceInfo();
        chInf.name = "RALM 4";
        chInf.choices = chAlm;

        p = new MTParameter(chInf,22,true,2);
        currentMap.put(IC_StringKeys.METER_ENABLED_INFO[3],p);

        // Output A
        chInf = new MTChoiceInfo();
        chInf.name = "Output A";
        chInf.choices = new MTChoice[2];

        // Outputs A and B offer only OUTPUTS[1] and [2], so choice k here is OUTPUTS[k+1], while
        // the fiber selectors above index OUTPUTS from 0.
        chInf.choices[0] = new MTChoice(OUTPUTS[1],OUTPUTS_RCP[1],true);
        chInf.choices[1] = new MTChoice(OUTPUTS[2],OUTPUTS_RCP[2],true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vOutput1Source_INFO",p);

        // Output B
        chInf = new MTChoiceInfo();
        chInf.name = "Output B";
        chInf.choices = new MTChoice[2];

        chInf.choices[0] = new MTChoice(OUTPUTS[1],OUTPUTS_RCP[1],true);
        chInf.choices[1] = new MTChoice(OUTPUTS[2],OUTPUTS_RCP[2],true);

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("vOutput2Source_INFO",p);

        // Add Frame Delay
        chInf = new MTChoiceInfo();
        chInf.name = "Additional Frame Delay";

        chInf.choices = new MTChoice[16];

        // Takes DELAY_FRAMES_5997 and DELAY_FRAMES_RCP at indices 0 to 15, so the choices run from
        // "0 Frame" to "15 Frames (500 msec)" whatever the frame rate.
        for(int i=0;i<16;i++) {
            chInf.choices[i] = new MTChoice(DELAY_FRAMES_5997[i], DELAY_FRAMES_RCP[i], true);
        }

        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dFieldMode_INFO",p);

        /** Thumbnail, Switch SD/HD outputs on/off **/
        chInf = new MTChoiceInfo();
        chInf.name = "HD Output";
        chInf.choices = onOffChoice;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dThumbnailInput1_INFO",p);

        chInf = new MTChoiceInfo();
        chInf.name = "SD Output";
        chInf.choices = onOffChoice;
        p = new MTParameter(chInf,22,true,2);
        currentMap.put("dThumbnailInput2_INFO",p);

        /////////////////////////AUDIO/////////////////////////
        // dStreamSelect
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[272];
        chInfo.choices = new MTChoice [7];
        // GenericKeys_RCP[n] is both second and third argument for n from 299 to 305. Each module
        // wraps the same MTChoiceInfo in its own MTParameter.
        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[299],LEX.GenericKeys_RCP[299],LEX.GenericKeys_RCP[299],true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[300],LEX.GenericKeys_RCP[300],LEX.GenericKeys_RCP[300],true);
        chInfo.choices[2] = new MTChoice(LEX.GenericKeys[301],LEX.GenericKeys_RCP[301],LEX.GenericKeys_RCP[301],true);
        chInfo.choices[3] = new MTChoice(LEX.GenericKeys[302],LEX.GenericKeys_RCP[302],LEX.GenericKeys_RCP[302],true);
        chInfo.choices[4] = new MTChoice(LEX.GenericKeys[303],LEX.GenericKeys_RCP[303],LEX.GenericKeys_RCP[303],true);
        chInfo.choices[5] = new MTChoice(LEX.GenericKeys[304],LEX.GenericKeys_RCP[304],LEX.GenericKeys_RCP[304],true);
        chInfo.choices[6] = new MTChoice(LEX.GenericKeys[305],LEX.GenericKeys_RCP[305],LEX.GenericKeys_RCP[305],true);
        currentMap.put(IC_StringKeys.MODULES[0] + "dStreamSelect_INFO",new MTParameter(chInfo,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dStreamSelect_INFO", new MTParameter(chInfo,22,true,2));

        // Two channel choices shared by both modules' aInputSelect descriptors.
        choices = new MTChoice[2];
        choices[0] = new MTChoice(LEX.GenericKeys[122],LEX.GenericKeys_RCP[122],true);
        choices[1] = new MTChoice(LEX.GenericKeys[123],LEX.GenericKeys_RCP[123],true);

        // aInputSelect
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[86];
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(IC_StringKeys.MODULES[0] + "aInputSelect_INFO",p);

        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[86];
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(IC_StringKeys.MODULES[1] + "aInputSelect_INFO",p);

        // dListenMode
        chInfo = new MTChoiceInfo();
        // GenericKeys 307 to 312 in index order; each module gets its own MTParameter over one
        // MTChoiceInfo.
        chInfo.name = LEX.GenericTitles[273];
        chInfo.choices = new MTChoice [6];
        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[307],LEX.GenericKeys_RCP[307],true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[308],LEX.GenericKeys_RCP[308],true);
        chInfo.choices[2] = new MTChoice(LEX.GenericKeys[309],LEX.GenericKeys_RCP[309],true);
        chInfo.choices[3] = new MTChoice(LEX.GenericKeys[310],LEX.GenericKeys_RCP[310],true);
        chInfo.choices[4] = new MTChoice(LEX.GenericKeys[311],LEX.GenericKeys_RCP[311],true);
        chInfo.choices[5] = new MTChoice(LEX.GenericKeys[312],LEX.GenericKeys_RCP[312],true);
        currentMap.put(IC_StringKeys.MODULES[0] + "dListenMode_INFO",new MTParameter(chInfo,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dListenMode_INFO",new MTParameter(chInfo,22,true,2));

        // dProLogicDecodeMode
        chInfo = new MTChoiceInfo();
        // GenericKeys[314] is index 0 and [313] index 1, so the higher key comes first; the third
        // arguments are "Disabled" and "Enabled".
        chInfo.name = LEX.GenericTitles[274];
        chInfo.choices = new MTChoice [2];
        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[314],LEX.GenericKeys_RCP[314],"Disabled",true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[313],LEX.GenericKeys_RCP[313],"Enabled",true);
        currentMap.put(IC_StringKeys.MODULES[0] + "dProLogicDecodeMode_INFO",new MTParameter(chInfo,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dProLogicDecodeMode_INFO",new MTParameter(chInfo,22,true,2));

        // dAuxChModeConfig
        chInfo = new MTChoiceInfo();
        // GenericKeys 322 and 323, then 312.
        chInfo.name = "Type";
        chInfo.choices = new MTChoice [3];
        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[322],LEX.GenericKeys_RCP[322],true);
        chInfo.choices[1] = new MTChoice(LEX.GenericKeys[323],LEX.GenericKeys_RCP[323],true);
        chInfo.choices[2] = new MTChoice(LEX.GenericKeys[312],LEX.GenericKeys_RCP[312],true);
        currentMap.put(IC_StringKeys.MODULES[0] + "dAuxChModeConfig_INFO",new MTParameter(chInfo,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dAuxChModeConfig_INFO",new MTParameter(chInfo,22,true,2));

        // string array PROGRAM
        chInfo = new MTChoiceInfo();
        // Sized from PROG_TXT, with RCP_PROG_TXT as second and third argument, like the static
        // program select descriptor.
        chInfo.name = "Dolby E Program Select";
        chInfo.choices =  new MTChoice[PROG_TXT.length];

        for(int i=0; i<chInfo.choices.length; i++){
            chInfo.choices[i] = new MTChoice(PROG_TXT[i],RCP_PROG_TXT[i],RCP_PROG_TXT[i],true);
        }
        currentMap.put(IC_StringKeys.MODULES[0] + "dProgram_INFO",new MTParameter(chInfo,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dProgram_INFO",new MTParameter(chInfo,22,true,2));

        //dDUPLFEEnable
        chInfo = new MTChoiceInfo();
        chInfo.name = "LFE";
        chInfo.choices = onOffChoice;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPLFEEnable_INFO",p);

        chInfo = new MTChoiceInfo();
        chInfo.name = "LFE";
        chInfo.choices = onOffChoice;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPLFEEnable_INFO",p);

        //dDUPCWidth
        slInfo = new MTSliderInfo("Center Width",0.0,100.0,1.0,10,33.0,"%");
        // Each module gets its own center-width, surround-depth and LFE-level sliders. They share
        // their numbers except the sixth argument: 33.0, 100.0 and 12.0.
        p = new MTParameter(slInfo,21,true,2);
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPCWidth_INFO",p);

        slInfo = new MTSliderInfo("Center Width",0.0,100.0,1.0,10,33.0,"%");
        p = new MTParameter(slInfo,21,true,2);
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPCWidth_INFO",p);

        //dDUPSurrDepth
        slInfo = new MTSliderInfo("Surround Depth",0.0,100.0,1.0,10,100.0,"%");
        p = new MTParameter(slInfo,21,true,2);
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPSurrDepth_INFO",p);

        slInfo = new MTSliderInfo("Surround Depth",0.0,100.0,1.0,10,100.0,"%");
        p = new MTParameter(slInfo,21,true,2);
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPSurrDepth_INFO",p);

        //dDUPLFELevel
        slInfo = new MTSliderInfo("LFE Channel Level",0.0,100.0,1.0,10,12.0,"%");
        p = new MTParameter(slInfo,21,true,2);
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPLFELevel_INFO",p);

        slInfo = new MTSliderInfo("LFE Channel Level",0.0,100.0,1.0,10,12.0,"%");
        p = new MTParameter(slInfo,21,true,2);
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPLFELevel_INFO",p);

        // dDUPReversionMode
        choices = new MTChoice[4];
        // Pass, Upmix, Last Valid, AutoMAX. The mode list below has the same labels at other
        // indices with other short forms: "MIX" here, "UP" there.
        choices[0] = new MTChoice("Pass","PASS",true);
        choices[1] = new MTChoice("Upmix","MIX",true);
        choices[2] = new MTChoice("Last Valid","LAST",true);
        choices[3] = new MTChoice("AutoMAX","ATMX",true);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Reversion";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPReversionMode_INFO",p);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Reversion";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPReversionMode_INFO",p);

        //dDUPUpMixEnable
        chInfo = new MTChoiceInfo();
        chInfo.name = "Mode";
        // OFF, Pass, Upmix, AutoMAX and the two follow-metadata paths; "Pass" is index 1 here and
        // index 0 in the reversion list.
        choices = new MTChoice[6];
        choices[0] = new MTChoice("OFF",null,true);
        choices[1] = new MTChoice("Pass","PASS",true);
        choices[2] = new MTChoice("Upmix","UP",true);
        choices[3] = new MTChoice("AutoMAX","AUTO",true);
        choices[4] = new MTChoice("Follow Metadata Path1","FOL1",true);
        choices[5] = new MTChoice("Follow Metadata Path2","FOL2",true);
        chInfo.choices = choices;
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPUpMixEnable_INFO",new MTParameter(chInfo,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPUpMixEnable_INFO",new MTParameter(chInfo,22,true,2));

        //dDUPUpPassSpeed
        chInf = new MTChoiceInfo();
        // The two speed lists are identical but separate objects.
        chInf.name = "Upmix to Pass";
        chInf.choices = new MTChoice [6];
        chInf.choices[0] = new MTChoice("Instant",null,true);
        chInf.choices[1] = new MTChoice("Very Quick",null,true);
        chInf.choices[2] = new MTChoice("Quick",null,true);
        chInf.choices[3] = new MTChoice("Medium",null,true);
        chInf.choices[4] = new MTChoice("Slow",null,true);
        chInf.choices[5] = new MTChoice("Very Slow",null,true);
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPUpPassSpeed_INFO",new MTParameter(chInf,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPUpPassSpeed_INFO",new MTParameter(chInf,22,true,2));

        //dDUPPassUpSpeed
        chInf = new MTChoiceInfo();
        chInf.name = "Pass to Upmix";
        chInf.choices = new MTChoice [6];
        chInf.choices[0] = new MTChoice("Instant",null,true);
        chInf.choices[1] = new MTChoice("Very Quick",null,true);
        chInf.choices[2] = new MTChoice("Quick",null,true);
        chInf.choices[3] = new MTChoice("Medium",null,true);
        chInf.choices[4] = new MTChoice("Slow",null,true);
        chInf.choices[5] = new MTChoice("Very Slow",null,true);
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPPassUpSpeed_INFO",new MTParameter(chInf,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPPassUpSpeed_INFO",new MTParameter(chInf,22,true,2));

        //dDUPThresh
        slInfo = new MTSliderInfo("5.1/2.0 Detection Threshold",-90.0,0.0,1.0,5,-75.0,"dBFS");
        // One slider info wrapped separately for each module.
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPThresh_INFO",new MTParameter(slInfo,21,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPThresh_INFO",new MTParameter(slInfo,21,true,2));

        //dDUPMetadataSource
        chInfo = new MTChoiceInfo();
        // "Path 1" and "Path 2" with a space, unlike the "Path1"/"Path2" lists for the encoder and
        // downmix metadata source keys.
        chInfo.name = "Metadata Source";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("Path 1",null, true);
        chInfo.choices[1] = new MTChoice("Path 2",null,true);
        currentMap.put(IC_StringKeys.MODULES[0] + "dDUPMetadataSource_INFO",new MTParameter(chInfo,22,true,2));
        currentMap.put(IC_StringKeys.MODULES[1] + "dDUPMetadataSource_INFO",new MTParameter(chInfo,22,true,2));


        slInfo = new MTSliderInfo("Gamma Correction",0.6,1.4,0.1,3,1.0,"");
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("dGammaCorrection_INFO",p);

        // VBG__COLOR_Y
        slInfo = new MTSliderInfo("BgColor_Y",0.0,255.0,1.0,1,0.0,null);
        // Background color sliders pass null as unit; each one's parameter is put under both the
        // plain and the _SD key.
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vBG_COLOR_Y_INFO",p);
        currentMap.put("vBG_COLOR_Y_SD_INFO",p);
        // VBG__COLOR_Cb
        slInfo = new MTSliderInfo("BgColor_Cb",0.0,255.0,1.0,1,0.0,null);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vBG_COLOR_Cb_INFO",p);
        currentMap.put("vBG_COLOR_Cb_SD_INFO",p);
        // VBG__COLOR_Cr
        slInfo = new MTSliderInfo("BgColor_Cr",0.0,255.0,1.0,1,0.0,null);
        p = new MTParameter(slInfo,21,true,1);
        currentMap.put("vBG_COLOR_Cr_INFO",p);
        currentMap.put("vBG_COLOR_Cr_SD_INFO",p);

        // Primary input source
        chInfo = new MTChoiceInfo();
        chInfo.name = "Primary";
        chInfo.choices = new MTChoice [5];
        // Five primary sources. The backup list below adds "Last Valid" in front and "Blank" and
        // "Generator" at the end, so a source sits one index higher there: VANC Stream 1 is index
        // 0 here and 1 there.
        chInfo.choices[0] = new MTChoice("VANC Stream 1",null,true);
        chInfo.choices[1] = new MTChoice("VANC Stream 2",null,true);
        chInfo.choices[2] = new MTChoice("RS-422 (B)",null,true);
        chInfo.choices[3] = new MTChoice("Decoder 1",null,true);
        chInfo.choices[4] = new MTChoice("Decoder 2",null,true);

        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_INPUTS_I[0],p);
        currentMap.put(METADATA_CONFIG_INPUTS_I[1],p);

        // Backup input source
        chInfo = new MTChoiceInfo();
        chInfo.name = "Backup";
        chInfo.choices = new MTChoice [8];
        chInfo.choices[0] = new MTChoice("Last Valid","Last",true);
        chInfo.choices[1] = new MTChoice("VANC Stream 1",null,true);
        chInfo.choices[2] = new MTChoice("VANC Stream 2",null,true);
        chInfo.choices[3] = new MTChoice("RS-422 (B)",null,true);
        chInfo.choices[4] = new MTChoice("Decoder 1",null,true);
        chInfo.choices[5] = new MTChoice("Decoder 2",null,true);
        chInfo.choices[6] = new MTChoice("Blank","BLNK",true);
        chInfo.choices[7] = new MTChoice("Generator","GEN",true);

        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_BACKUP_I[0],p);
        currentMap.put(METADATA_CONFIG_BACKUP_I[1],p);

        // Delay (msec)
        MTSliderInfo slInfoDelayC = new MTSliderInfo(LEX.GenericTitles[74],0.0,2000.0, 1.0, 50, 0.0,LEX.GenericUnits[1]);
        // Each metadata path gets its own millisecond and sample delay sliders rather than sharing
        // them.
        p = new MTParameter(slInfoDelayC,21,true,2);
        currentMap.put(METADATA_CONFIG_DELAY_MSECS_I[0],p);

        slInfoDelayC = new MTSliderInfo(LEX.GenericTitles[74],0.0,2000.0, 1.0, 50, 0.0, LEX.GenericUnits[1]);
        p = new MTParameter(slInfoDelayC,21,true,2);
        currentMap.put(METADATA_CONFIG_DELAY_MSECS_I[1],p);

        // Delay (samples)
        MTSliderInfo slInfoDelayF = new MTSliderInfo(LEX.GenericTitles[75],1.0,10.0, 1.0, 3, 0.0,LEX.GenericUnits[8]);
        currentMap.put(METADATA_CONFIG_DELAY_SAMPLES_I[0],new MTParameter(slInfoDelayF,21,true,2));

        slInfoDelayF = new MTSliderInfo(LEX.GenericTitles[75],1.0,10.0, 1.0, 3, 0.0,LEX.GenericUnits[8]);
        currentMap.put(METADATA_CONFIG_DELAY_SAMPLES_I[1],new MTParameter(slInfoDelayF,21,true,2));
		
        // dDolbyDEncEncoderLatency
        slInfo = new MTSliderInfo("Encode Latency",150.0,300.0,1.0,5,187.0,"ms");
        // One slider info wrapped twice, once per module.
        currentMap.put(IC_StringKeys.MODULES[0] + "dDolbyDEncEncoderLatency_INFO",new MTParameter(slInfo,21,true,1));
        currentMap.put(IC_StringKeys.MODULES[1] + "dDolbyDEncEncoderLatency_INFO",new MTParameter(slInfo,21,true,1));

        // vDeglitcher
        chInfo = new MTChoiceInfo();
        chInfo.name = "Deglitcher";
        chInfo.choices = onOffChoice;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("vDeglitcher_INFO",p);

        // dUserMode
        chInfo = new MTChoiceInfo();
        // From USER_CONFIG_SEL_I[0..4] and its RCP twin; both arrays need five entries.
        chInfo.name = LEX.GenericTitles[60];

        chInfo.choices = new MTChoice[5];

        for(int i=0; i<chInfo.choices.length; i++){
            chInfo.choices[i] = new MTChoice(USER_CONFIG_SEL_I[i], USER_CONFIG_SEL_RCP_I[i],true);
        }

        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dUserMode_INFO",p);

        // Load metadata preset
        chInfo = new MTChoiceInfo();
        chInfo.name = "Load to Generator";
        // Indices 10 and 11 both carry the short form "FACT", so only the long label tells the two
        // factory presets apart.
        chInfo.choices = new MTChoice[12]; // USER1-10, FACT 2.0, FACT 5.1
        for (int i=0; i<10; i++)
            chInfo.choices[i] = new MTChoice("USER" + (i+1),null,true);
        chInfo.choices[10] = new MTChoice("Factory 2.0","FACT",true);
        chInfo.choices[11] = new MTChoice("Factory 5.1","FACT",true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_LOAD_PRESET_INFO[0],p);
        currentMap.put(METADATA_CONFIG_LOAD_PRESET_INFO[1],p);

        // Save metadata preset
        chInfo = new MTChoiceInfo();
        chInfo.name = "Save Generator";
        // USER1 to USER10 at indices 0 to 9.
        chInfo.choices = new MTChoice[10]; // USER1 - USER10
        for (int i=0; i<10; i++)
            chInfo.choices[i] = new MTChoice("USER" + (i+1),null,true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_SAVE_PRESET_INFO[0],p);
        currentMap.put(METADATA_CONFIG_SAVE_PRESET_INFO[1],p);

        // Copy input preset
        chInfo = new MTChoiceInfo();
        chInfo.name = "Save Input";
        chInfo.choices = new MTChoice[12]; // USER1-10 + Generator 1 & 2
        for (int i=0; i<10; i++)
            chInfo.choices[i] = new MTChoice("USER" + (i+1),null,true);
        // Generator targets at indices 10 and 11, after the ten user slots.
        chInfo.choices[10] = new MTChoice("Generator 1","GEN1",true);
        chInfo.choices[11] = new MTChoice("Generator 2","GEN2",true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_INPUT_PRESET_INFO[0],p);
        currentMap.put(METADATA_CONFIG_INPUT_PRESET_INFO[1],p);

        /// Audio SampleRate
        final String AES[] = new String[]{"AES1","AES2","AES3","AES4"};

        // Four descriptors titled AES1 to AES4, each over choicesOffAuto;
        // AUD_SAMPLE_RATE_CONV_AES_I needs four entries.
        for(int i=0;i<4;i++){
            chInfo = new MTChoiceInfo();
            chInfo.name = AES[i];
            chInfo.choices = choicesOffAuto;

            p = new MTParameter(chInfo,22,true,2);
            currentMap.put(AUD_SAMPLE_RATE_CONV_AES_I[i],p);
        }

        /// dMDCfgEnc
        choices = new MTChoice[2];
        // Shared by the A and B encoder metadata source keys; the downmix source below builds an
        // identical but separate list.
        choices[0] = new MTChoice("Path1","Path1",true);
        choices[1] = new MTChoice("Path2","Path2",true);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Metadata Source";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dMDCfgEncA_INFO",p);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Metadata Source";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dMDCfgEncB_INFO",p);

        /// dMDCfgGenerator
        chInfo = new MTChoiceInfo();
        // The two generator flags are separate descriptors over onOffChoice.
        chInfo.name = "Generator";
        chInfo.choices = onOffChoice;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dMDCfgGenerator_INFO",p);

        /// dMDCfgGenerator2
        chInfo = new MTChoiceInfo();
        chInfo.name = "Generator";
        chInfo.choices = onOffChoice;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dMDCfgGenerator2_INFO",p);

        /// dMDCfgDnMix
        choices = new MTChoice[2];
        choices[0] = new MTChoice("Path1","Path1",true);
        choices[1] = new MTChoice("Path2","Path2",true);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Metadata Source";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dMDCfgDnMix_INFO",p);

        stInfo = new MTStatusInfo();
        // The decoder 1 and 2 metadata statuses share onOffStatus.
        stInfo.name = "Decoder 1";
        stInfo.status =  onOffStatus ;
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("dMDStatusDecoder_INFO",p);

        stInfo = new MTStatusInfo();
        stInfo.name = "Decoder 2";
        stInfo.status =  onOffStatus ;
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("dMDStatusDecoder2_INFO",p);

        /// dMDCfgEmbed
        choices = new MTChoice[5];
        // Five embed choices shared by all four METADATA_CONFIG_EMBED_INFO keys through two
        // MTChoiceInfo objects: entries 0 and 1 use the first, entries 2 and 3 the second.
        choices[0] = new MTChoice("OFF","OFF",true);
        choices[1] = new MTChoice("Path1","Path1",true);
        choices[2] = new MTChoice("Path2","Path2",true);
        choices[3] = new MTChoice("ABUS A1","A1",true);
        choices[4] = new MTChoice("ABUS A2","A2",true);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Insertion";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_EMBED_INFO[0],p);
        currentMap.put(METADATA_CONFIG_EMBED_INFO[1],p);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Insertion";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_EMBED_INFO[2],p);
        currentMap.put(METADATA_CONFIG_EMBED_INFO[3],p);

        // dMDCfgSdid
        choices = new MTChoice[9];
        // Four SDID descriptors, each with its own nine-entry array "01" to "09", one per
        // METADATA_CONFIG_SDID_INFO key.
        for (int i=1;i<=9;i++)
            choices[i-1]= new MTChoice("0"+i,null,true);

        chInfo = new MTChoiceInfo();
        chInfo.name = "SDID";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_SDID_INFO[0],p);

        choices = new MTChoice[9];
        for (int i=1;i<=9;i++)
            choices[i-1]= new MTChoice("0"+i,null,true);

        chInfo = new MTChoiceInfo();
        chInfo.name = "SDID";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_SDID_INFO[1],p);

        // dMDCfgSdid3
        choices = new MTChoice[9];
        for (int i=1;i<=9;i++)
            choices[i-1]= new MTChoice("0"+i,null,true);

        chInfo = new MTChoiceInfo();
        chInfo.name = "SDID";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_SDID_INFO[2],p);

        // dMDCfgSdid4
        chInfo = new MTChoiceInfo();
        choices = new MTChoice[9];
        for (int i=1;i<=9;i++)
            choices[i-1]= new MTChoice("0"+i,null,true);

        chInfo.name = "SDID";
        chInfo.choices = choices;
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(METADATA_CONFIG_SDID_INFO[3],p);


        // Downmix Dialnorm
        chInfo = new MTChoiceInfo();
        chInfo.name = "Dialnorm";
        // Index 0 is GenericKeys[19], and index i reads "-i dBFS" with short form "-i", so index
        // 27 is "-27 dBFS".
        chInfo.choices = new MTChoice [32];

        chInfo.choices[0] = new MTChoice(LEX.GenericKeys[19],null,true);
        for (int i=1; i<chInfo.choices.length; i++) {
            chInfo.choices[i] = new MTChoice(-i + " dBFS",String.valueOf(-i),true);
        }

        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("dDnMixDialnormMode_INFO",p);

        // vVTiming
        slInfoTimingVertical_HD = new MTSliderInfo(LEX.GenericTitles[52] + " HD", -16.0, 15.0, 1.0, 5, 0.0, LEX.GenericUnits[7]);
        // The HD vertical slider passes -16.0 and 15.0 as its first two arguments and SD passes
        // -8.0 and 7.0; the horizontal HD and SD sliders use identical numbers.
        p = new MTParameter(slInfoTimingVertical_HD, 21, true, 2);
        currentMap.put("vVTiming_HD_INFO",p);

        slInfoTimingVertical_SD = new MTSliderInfo(LEX.GenericTitles[52] + " SD", -8.0, 7.0, 1.0, 2, 0.0,LEX.GenericUnits[7]);
        p = new MTParameter(slInfoTimingVertical_SD, 21, true, 2);
        currentMap.put("vVTiming_SD_INFO",p);

        // vHTiming
        slInfoTimingHoriz_SD = new MTSliderInfo(LEX.GenericTitles[53] + " SD",0.0,170.0,1.0,5,0.0, LEX.GenericUnits[2]);
        p = new MTParameter(slInfoTimingHoriz_SD,21,true,2);
        currentMap.put("vHTiming_SD_INFO",p);

        slInfoTimingHoriz_HD = new MTSliderInfo(LEX.GenericTitles[53] + " HD",0.0,170.0,1.0,5,0.0, LEX.GenericUnits[2]);
        p = new MTParameter(slInfoTimingHoriz_HD,21,true,2);
        currentMap.put("vHTiming_HD_INFO",p);

        // ALC Bypass
        chInfo = new MTChoiceInfo();
        chInfo.name = "ALC Bypass";
        chInfo.choices = onOffChoice;
        p = new MTParameter(chInfo,22,true,2);
        // The AGC[1] bypass, complementing the AGC[0] bypass registered in initStaticMap; both
        // modules share this parameter.
        currentMap.put(IC_StringKeys.MODULES[0] + DSP700_AGC[1] + "dDSP700AGCCtrlBypass_INFO",p);
        currentMap.put(IC_StringKeys.MODULES[1] + DSP700_AGC[1] + "dDSP700AGCCtrlBypass_INFO",p);

        // ALC Mode
        chInfo = new MTChoiceInfo();
        chInfo.name = "Mode";
        chInfo.choices = new MTChoice[3];
        chInfo.choices[0] = new MTChoice("2.0",null,true);
        chInfo.choices[1] = new MTChoice("5.1/2.0",null,true);
        chInfo.choices[2] = new MTChoice("5.1",null,true);
        p = new MTParameter(chInfo,22,true,2);
        // Three-choice mode for the AGC[0] prefix, one copy per module; initStaticMap registers a
        // two-choice "Mode" for the AGC[1] prefix.
        currentMap.put(IC_StringKeys.MODULES[0] + DSP700_AGC[0] + "dDSP700AGCCtrl_INFO",p);

        chInfo = new MTChoiceInfo();
        chInfo.name = "Mode";
        chInfo.choices = new MTChoice[3];
        chInfo.choices[0] = new MTChoice("2.0",null,true);
        chInfo.choices[1] = new MTChoice("5.1/2.0",null,true);
        chInfo.choices[2] = new MTChoice("5.1",null,true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put(IC_StringKeys.MODULES[1] + DSP700_AGC[0] + "dDSP700AGCCtrl_INFO",p);

        // TOLERANCE ENABLED STATUS:
        chInfo = new MTChoiceInfo();
        // "Disabled" at index 0 and "OK" at index 1.
        chInfo.name = "Tolerance Card Status";
        chInfo.choices = new MTChoice[2];
        chInfo.choices[0] = new MTChoice("Disabled",null,true);
        chInfo.choices[1] = new MTChoice("OK",null,true);
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("TOLERANCE-ANY-ENABLED_INFO", p );
        // Metadata Parameters
        rcp200_initMetadataInfo(currentMap,phase);
		
        // JA presets
        chInfo = new MTChoiceInfo();
        chInfo.name = "Preset";
        chInfo.choices = new MTChoice[9];
        // Nine choices: "Preset 1" to "Preset 5" at indices 0 to 4, then
        // DSP700_JA_PRESET_LIST[0..3] at 5 to 8. One parameter goes under the bare
        // JA_PRESET_LOAD_SAVE_INFO keys and under both module prefixes, 24 keys in all.
        for (int i=0; i<5; i++)
            chInfo.choices[i] = new MTChoice("Preset " + (i+1), null, true);
        for (int i=5, j=0; i<9; i++, j++)
            chInfo.choices[i] = new MTChoice(DSP700Constants.DSP700_JA_PRESET_LIST[j], null, true);
        p = new MTParameter(chInfo, 22, true, 2 );
        for (int i=0; i<8; i++)
            currentMap.put(JA_PRESET_LOAD_SAVE_INFO[i], p);
        for (int j=0; j<8; j++)
            currentMap.put(IC_StringKeys.MODULES[0] + JA_PRESET_LOAD_SAVE_INFO[j], p);
        for (int k=0; k<8; k++)
            currentMap.put(IC_StringKeys.MODULES[1] + JA_PRESET_LOAD_SAVE_INFO[k], p);

        // Current JA preset
        stInfo = new MTStatusInfo();
        stInfo.name = "Current Preset";
        // One entry longer than the choice list: "Custom" at 0, "Preset i" at 1 to 5, then the JA
        // list from 6. Choice k therefore corresponds to status k+1; choice 5, the first list
        // entry, is status 6.
        stInfo.status = new MTStatus[DSP700Constants.DSP700_JA_PRESET_LIST.length + 6];
        stInfo.status[0] = new MTStatus("Custom", null, 1);
        for (int i=1; i<6; i++)
            stInfo.status[i] = new MTStatus("Preset " + i, null, 1);
        for (int i=6, j=0; i<stInfo.status.length; i++, j++)
            stInfo.status[i] = new MTStatus(DSP700Constants.DSP700_JA_PRESET_LIST[j], null, 1);
        p = new MTParameter(stInfo, 23, true, 1);
        for (int i=0; i<8; i++)
            currentMap.put(IC_StringKeys.MODULES[0] + DSP700Constants.DSP700_JA_CURRENT_PRESET_I[i], p);
        for (int k=0; k<8; k++)
            currentMap.put(IC_StringKeys.MODULES[1] + DSP700Constants.DSP700_JA_CURRENT_PRESET_I[k], p);

        //PRESET
        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[126];
        // psets picks PRESET_KEYS entries 5 then 4, so choice 0 is PRESET_KEYS[5] and choice 1 is
        // PRESET_KEYS[4]; the SD descriptor below uses the same order.
        final int[] psets = new int[]{5,4};
        chInfo.choices = new MTChoice[psets.length];

        for(int i=0; i<psets.length; i++){
            chInfo.choices[i] = new MTChoice(PRESET_KEYS[psets[i]], RCP_PRESET_KEYS[psets[i]],RCP200_PRESET_KEYS[psets[i]],true);
        }

        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("vPreset_INFO",p);

        //SD

        chInfo = new MTChoiceInfo();
        chInfo.name = LEX.GenericTitles[126];
        chInfo.choices = new MTChoice[psets.length];
        for(int i=0; i<psets.length; i++){
            chInfo.choices[i] = new MTChoice(PRESET_KEYS[psets[i]], RCP_PRESET_KEYS[psets[i]],RCP200_PRESET_KEYS[psets[i]],true);
        }
        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("vPreset_SD_INFO",p);

        stInfo = new MTStatusInfo();
        // Shares onOffStatus.
        stInfo.name = "AFD Presence";
        stInfo.status =  onOffStatus ;
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("dAFDStatus_INFO",p);

        stInfo = new MTStatusInfo();
        stInfo.name = "Part Number";
        // One status per UDCConstants.FIBER_MODELS entry, for the key whose bare form got
        // IntegerParams[0] earlier.
        stInfo.status = new MTStatus [UDCConstants.FIBER_MODELS.length];
        for (int i=0; i<UDCConstants.FIBER_MODELS.length; i++) {
            stInfo.status[i] = new MTStatus (UDCConstants.FIBER_MODELS[i],null,1);
        }
        p = new MTParameter(stInfo,23,true,1);
        currentMap.put("dOpticFiberModule_INFO",p);
        
        /** Freeze Type **/
        chInfo = new MTChoiceInfo();
        chInfo.name = "Freeze Type";
        chInfo.choices = new MTChoice [4];

        // Field 1, Field 2, Frame, then GenericKeys[82] with its short form.
        chInfo.choices[0] = new MTChoice("Field 1","FLD1",true);
        chInfo.choices[1] = new MTChoice("Field 2","FLD2",true);
        chInfo.choices[2] = new MTChoice("Frame","FRM",true);
        chInfo.choices[3] = new MTChoice(LEX.GenericKeys[82],LEX.GenericKeys_RCP[82],true);

        p = new MTParameter(chInfo,22,true,2);
        currentMap.put("vFrzType_INFO",p);
	}
    /**
     * Builds a status descriptor with one status per longStr entry, labelled longStr[i], with
     * shortStr[i] as short form or null when shortStr is null, and puts it under paramKeyInfo with
     * code 23. A non-null shortStr must be at least as long as longStr; an empty longStr gives an
     * empty status list. Every call in this class passes null for shortStr.
     */
    private static void rcp200_addStatusInfo(String title, String[] longStr,
            String[] shortStr, String paramKeyInfo, Map mapInfo)
    {
        MTStatusInfo stInfo = new MTStatusInfo();
        stInfo.name = title;
        stInfo.status = new MTStatus[longStr.length];
        for (int i = 0; i < longStr.length; i++)
        {
            stInfo.status[i] = new MTStatus(longStr[i],
                    shortStr == null ? null : shortStr[i], 1);
        }
        mapInfo.put(paramKeyInfo, new MTParameter(stInfo,
                23, true, 1));
    }

    /**
     * Choice counterpart of rcp200_addStatusInfo: the same loop builds MTChoice entries and
     * registers them with code 22. The In keys use the status helper and the Gen keys this one,
     * over the same string arrays, so each read-only field and its editable twin list the same
     * labels.
     */
    private static void rcp200_addChoiceInfo(String title, String[] longStr,
            String[] shortStr, String paramKeyInfo, Map mapInfo)
    {
        MTChoiceInfo chInf = new MTChoiceInfo();
        chInf.name = title;
        chInf.choices = new MTChoice[longStr.length];
        for (int i = 0; i < longStr.length; i++)
        {
            chInf.choices[i] = new MTChoice(longStr[i],
                    shortStr == null ? null : shortStr[i], true);
        }
        mapInfo.put(paramKeyInfo, new MTParameter(chInf,
                22, true, 2));
    }

    /**
     * Eight-slot per-instance buffers that receive the first eight BSMOD_STR entries in
     * rcp200_initMetadataInfo and are overwritten on every call.
     */
    String[] BSMOD_GEN_STR_TMP = new String[8];
    String[] BSMOD_IN_STR_TMP = new String[8];

    /**
     * Adds the phase-dependent metadata and video descriptors to x, the map passed in by
     * fillParameterInfo. For phase 1 and up it also stores initial Integer values 8 and 12 for the
     * two modules' output channel keys. Any exception ends the method silently: entries already
     * put stay and the rest are skipped.
     */
    private void rcp200_initMetadataInfo(Map x, int phase)
    {
        try
        {
            // With phase 0 these two bare value keys are not written by this method.
            if (phase >= 1)
            {
                x
                        .put(
                                IC_StringKeys.MODULES[0] + "dDolbyDEncOutSelCh",
                                new MTParameter(
                                        new Integer(8),
                                        1, true,
                                        2));
                x
                        .put(
                                IC_StringKeys.MODULES[1] + "dDolbyDEncOutSelCh",
                                new MTParameter(
                                        new Integer(12),
                                        1, true,
                                        2));

            }
            // Program ID choices come from PROG_STR for both paths; the bare keys start at Integer
            // 0.
            rcp200_addChoiceInfo("Program", Metadata_Interface.PROG_STR, null, Metadata_Interface.PATHS[0]
                    + "dMDInPROGRAMID_INFO", x);
            rcp200_addChoiceInfo("Program", Metadata_Interface.PROG_STR, null, Metadata_Interface.PATHS[1]
                    + "dMDInPROGRAMID_INFO", x);
            x.put(Metadata_Interface.PATHS[0] + "dMDInPROGRAMID",
                    new MTParameter(new Integer(0), 1, true,
                            2));
            x.put(Metadata_Interface.PATHS[1] + "dMDInPROGRAMID",
                    new MTParameter(new Integer(0), 1, true,
                            2));
            // Copies exactly eight labels. If BSMOD_STR held fewer, arraycopy would throw
            // IndexOutOfBoundsException, the catch below would swallow it, and the bitstream mode
            // and later keys would be left out. Entries past the eighth are never offered.
            System.arraycopy(Metadata_Interface.BSMOD_STR, 0, BSMOD_IN_STR_TMP, 0,
                    BSMOD_IN_STR_TMP.length);

            rcp200_addChoiceInfo("Bitstream Mode", BSMOD_IN_STR_TMP, null,
                    Metadata_Interface.PATHS[0] + "dMDInBSMOD_INFO", x);
            rcp200_addChoiceInfo("Bitstream Mode", BSMOD_IN_STR_TMP, null,
                    Metadata_Interface.PATHS[1] + "dMDInBSMOD_INFO", x);

            // Generator program ID mirrors the input program ID entries.
            rcp200_addChoiceInfo("Program", Metadata_Interface.PROG_STR, null, Metadata_Interface.PATHS[0]
                    + "dMDGenPROGRAMID_INFO", x);
            rcp200_addChoiceInfo("Program", Metadata_Interface.PROG_STR, null, Metadata_Interface.PATHS[1]
                    + "dMDGenPROGRAMID_INFO", x);
            x.put(Metadata_Interface.PATHS[0] + "dMDGenPROGRAMID",
                    new MTParameter(new Integer(0), 1, true,
                            2));
            x.put(Metadata_Interface.PATHS[1] + "dMDGenPROGRAMID",
                    new MTParameter(new Integer(0), 1, true,
                            2));

            // The same eight-label copy into the generator buffer, so both buffers hold identical
            // content.
            System.arraycopy(Metadata_Interface.BSMOD_STR, 0, BSMOD_GEN_STR_TMP, 0, BSMOD_GEN_STR_TMP.length);

            rcp200_addChoiceInfo("Bitstream Mode", BSMOD_GEN_STR_TMP, null,
                    Metadata_Interface.PATHS[0] + "dMDGenBSMOD_INFO", x);
            rcp200_addChoiceInfo("Bitstream Mode", BSMOD_GEN_STR_TMP, null,
                    Metadata_Interface.PATHS[1] + "dMDGenBSMOD_INFO", x);

            // Video processing
            rcp200_addChoiceInfo("Position", LEX.POS_TOGGLE_H, null,
                    "vArcPositionOutSD_INFO", x);
            // Arc position choices for the SD and HD keys both come from LEX.POS_TOGGLE_H.
            rcp200_addChoiceInfo("Position", LEX.POS_TOGGLE_H, null,
                    "vArcPositionOutHD_INFO", x);
            // Same MTValInfo(name, 101, 100) shape and code 3 as the crop and size entries in
            // fillParameterInfo.
            x.put(
                    "vHVSizeOutHD_INFO",
                    new MTParameter(
                            new MTValInfo("hvsize", 101, 100),
                            3, true, 2));
            x.put(
                    "vHVSizeOutSD_INFO",
                    new MTParameter(
                            new MTValInfo("hvsize", 101, 100),
                            3, true, 2));

        } catch (Exception e)
        {
        }
    }

    /**
     * Adds static metadata descriptors to staticMap; initStaticMap calls it. Input (In) fields
     * become status descriptors and generator (Gen) fields become choice descriptors over the same
     * Metadata_Interface arrays, each for PATHS[0] and PATHS[1]. It ends with a mode choice for 32
     * RCP channel keys. An exception stops it silently, keeping earlier entries.
     */
    static void rcp200_initMetadataStaticInfo(Map staticMap)
    {
        try
        {
            MTStatusInfo stInfo = null;
            MTChoiceInfo chInf = null;
            MTParameter param = null;
            stInfo = new MTStatusInfo();
            stInfo.name = "";
            // 25 statuses: DOLBY_PROGRAM_NAMES2[0..23], plus a slot for "N/A", matching the
            // 24-entry program config choice list in initStaticMap.
            stInfo.status = new MTStatus[25];
            for (int i = 0; i < 24; i++)
            {
                stInfo.status[i] = new MTStatus(LEX.DOLBY_PROGRAM_NAMES2[i],
                        null, 1);
            }
            // "N/A" at index 24 gets third argument 1, like the named entries.
            stInfo.status[24] = new MTStatus("N/A", null, 1);
            param = new MTParameter(stInfo, 23, true,
                    1);
            staticMap.put(METADATA_INPUT_SEG1_PROG_CONFS_INFO[0], param);
            staticMap.put(METADATA_INPUT_SEG1_PROG_CONFS_INFO[1], param);
            stInfo = new MTStatusInfo();
            stInfo.name = "Frame Rate";
            // Input segment rates use FRAME_RATE_VALUES3 and current segment rates
            // FRAME_RATE_VALUES2, so the two lists may differ in length and order.
            stInfo.status = new MTStatus[FRAME_RATE_VALUES3.length];
            for (int i = 0; i < FRAME_RATE_VALUES3.length; i++)
            {
                stInfo.status[i] = new MTStatus(FRAME_RATE_VALUES3[i], null,
                        1);
            }
            param = new MTParameter(stInfo, 23, true,
                    1);
            staticMap.put(METADATA_INPUT_SEG1_RATES_INFO[0], param);
            staticMap.put(METADATA_INPUT_SEG1_RATES_INFO[1], param);
            // Input coding mode, dialnorm, overmod, both compressions, surround, downmix and both
            // mix levels become status descriptors for both paths.
            rcp200_addStatusInfo("Coding Mode", Metadata_Interface.ACMOD_STR, null, Metadata_Interface.PATHS[0]
                    + "dMDInACMOD_INFO", staticMap);
            rcp200_addStatusInfo("Coding Mode", Metadata_Interface.ACMOD_STR, null, Metadata_Interface.PATHS[1]
                    + "dMDInACMOD_INFO", staticMap);
            rcp200_addStatusInfo("Dialnorm", Metadata_Interface.DIALNORM_STR, null, Metadata_Interface.PATHS[0]
                    + "dMDInDIALNORM_INFO", staticMap);
            rcp200_addStatusInfo("Dialnorm", Metadata_Interface.DIALNORM_STR, null, Metadata_Interface.PATHS[1]
                    + "dMDInDIALNORM_INFO", staticMap);
            rcp200_addStatusInfo("RF Overmod. Protection", Metadata_Interface.OFF_ON_STR, null,
                    Metadata_Interface.PATHS[0] + "dMDInRFPREMPHON_INFO", staticMap);
            rcp200_addStatusInfo("RF Overmod. Protection", Metadata_Interface.OFF_ON_STR, null,
                    Metadata_Interface.PATHS[1] + "dMDInRFPREMPHON_INFO", staticMap);
            rcp200_addStatusInfo("RF Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR, null,
                    Metadata_Interface.PATHS[0] + "dMDInCOMPR1_INFO", staticMap);
            rcp200_addStatusInfo("RF Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR, null,
                    Metadata_Interface.PATHS[1] + "dMDInCOMPR1_INFO", staticMap);
            rcp200_addStatusInfo("Line Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR, null,
                    Metadata_Interface.PATHS[0] + "dMDInDYNRNG1_INFO", staticMap);
            rcp200_addStatusInfo("Line Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR, null,
                    Metadata_Interface.PATHS[1] + "dMDInDYNRNG1_INFO", staticMap);
            rcp200_addStatusInfo("Dolby Surr. Mode", Metadata_Interface.DSURMOD_STR, null,
                    Metadata_Interface.PATHS[0] + "dMDInDSURMOD_INFO", staticMap);
            rcp200_addStatusInfo("Dolby Surr. Mode", Metadata_Interface.DSURMOD_STR, null,
                    Metadata_Interface.PATHS[1] + "dMDInDSURMOD_INFO", staticMap);
            rcp200_addStatusInfo("Preferred Stereo Downmix", Metadata_Interface.DMIXMOD_STR,
                    null, Metadata_Interface.PATHS[0] + "dMDInDMIXMOD_INFO", staticMap);
            rcp200_addStatusInfo("Preferred Stereo Downmix", Metadata_Interface.DMIXMOD_STR,
                    null, Metadata_Interface.PATHS[1] + "dMDInDMIXMOD_INFO", staticMap);
            rcp200_addStatusInfo("Surround Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,
                    null, Metadata_Interface.PATHS[0] + "dMDInSURMIXLEVPREF_INFO", staticMap);
            rcp200_addStatusInfo("Surround Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,
                    null, Metadata_Interface.PATHS[1] + "dMDInSURMIXLEVPREF_INFO", staticMap);
            rcp200_addStatusInfo("Center Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,
                    null, Metadata_Interface.PATHS[0] + "dMDInCMIXLEVPREF_INFO", staticMap);
            rcp200_addStatusInfo("Center Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,
                    null, Metadata_Interface.PATHS[1] + "dMDInCMIXLEVPREF_INFO", staticMap);
            stInfo = new MTStatusInfo();
            stInfo.name = "Frame Rate";
            stInfo.status = new MTStatus[FRAME_RATE_VALUES2.length];
            for (int i = 0; i < FRAME_RATE_VALUES2.length; i++)
            {
                stInfo.status[i] = new MTStatus(FRAME_RATE_VALUES2[i], null, 1);
            }
            param = new MTParameter(stInfo, 23, true,
                    1);
            staticMap.put(METADATA_CURR_SEG1_RATE_INFO[0], param);
            staticMap.put(METADATA_CURR_SEG1_RATE_INFO[1], param);
            // Generator fields repeat the same labels as choices, so a generator index selects the
            // label the input status shows at that index.
            rcp200_addChoiceInfo("Coding Mode", Metadata_Interface.ACMOD_STR, null, Metadata_Interface.PATHS[0]
                    + "dMDGenACMOD_INFO", staticMap);
            rcp200_addChoiceInfo("Coding Mode", Metadata_Interface.ACMOD_STR, null, Metadata_Interface.PATHS[1]
                    + "dMDGenACMOD_INFO", staticMap);
            rcp200_addChoiceInfo("Dialnorm", Metadata_Interface.DIALNORM_STR, null, Metadata_Interface.PATHS[0]
                    + "dMDGenDIALNORM_INFO", staticMap);
            rcp200_addChoiceInfo("Dialnorm", Metadata_Interface.DIALNORM_STR, null, Metadata_Interface.PATHS[1]
                    + "dMDGenDIALNORM_INFO", staticMap);
            rcp200_addChoiceInfo("RF Overmod. Protection", Metadata_Interface.OFF_ON_STR, null,
                    Metadata_Interface.PATHS[0] + "dMDGenRFPREMPHON_INFO", staticMap);
            rcp200_addChoiceInfo("RF Overmod. Protection", Metadata_Interface.OFF_ON_STR, null,
                    Metadata_Interface.PATHS[1] + "dMDGenRFPREMPHON_INFO", staticMap);
            rcp200_addChoiceInfo("RF Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR, null,
                    Metadata_Interface.PATHS[0] + "dMDGenCOMPR1_INFO", staticMap);
            rcp200_addChoiceInfo("RF Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR, null,
                    Metadata_Interface.PATHS[1] + "dMDGenCOMPR1_INFO", staticMap);
            rcp200_addChoiceInfo("Line Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR, null,
                    Metadata_Interface.PATHS[0] + "dMDGenDYNRNG1_INFO", staticMap);
            rcp200_addChoiceInfo("Line Mode Compression", Metadata_Interface.RF_MODE_COMPR_STR, null,
                    Metadata_Interface.PATHS[1] + "dMDGenDYNRNG1_INFO", staticMap);
            rcp200_addChoiceInfo("Dolby Surr. Mode", Metadata_Interface.DSURMOD_STR, null,
                    Metadata_Interface.PATHS[0] + "dMDGenDSURMOD_INFO", staticMap);
            rcp200_addChoiceInfo("Dolby Surr. Mode", Metadata_Interface.DSURMOD_STR, null,
                    Metadata_Interface.PATHS[1] + "dMDGenDSURMOD_INFO", staticMap);
            rcp200_addChoiceInfo("Preferred Stereo Downmix", Metadata_Interface.DMIXMOD_STR,
                    null, Metadata_Interface.PATHS[0] + "dMDGenDMIXMOD_INFO", staticMap);
            rcp200_addChoiceInfo("Preferred Stereo Downmix", Metadata_Interface.DMIXMOD_STR,
                    null, Metadata_Interface.PATHS[1] + "dMDGenDMIXMOD_INFO", staticMap);
            rcp200_addChoiceInfo("Surround Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,
                    null, Metadata_Interface.PATHS[0] + "dMDGenSURMIXLEVPREF_INFO", staticMap);
            rcp200_addChoiceInfo("Surround Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,
                    null, Metadata_Interface.PATHS[1] + "dMDGenSURMIXLEVPREF_INFO", staticMap);
            rcp200_addChoiceInfo("Center Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,
                    null, Metadata_Interface.PATHS[0] + "dMDGenCMIXLEVPREF_INFO", staticMap);
            rcp200_addChoiceInfo("Center Mix Level", Metadata_Interface.RANGE_DB1_NA_STR,
                    null, Metadata_Interface.PATHS[1] + "dMDGenCMIXLEVPREF_INFO", staticMap);
            /*
             * add proc mode choice info
             */
            chInf = new MTChoiceInfo();
            chInf.name = "Mode";
            // Order here is "Group 1", "Group 2", GenericKeys[312], [311], the reverse of the
            // AUD_DYN_PROC_MODE list in initStaticMap, so "Group 1" is index 0 on these keys but
            // index 2 there.
            chInf.choices = new MTChoice[4];
            chInf.choices[0] = new MTChoice("Group 1", "GRP1", true);
            chInf.choices[1] = new MTChoice("Group 2", "GRP2", true);
            chInf.choices[2] = new MTChoice(LEX.GenericKeys[312], LEX.GenericKeys_RCP[312], true);
            chInf.choices[3] = new MTChoice(LEX.GenericKeys[311], LEX.GenericKeys_RCP[311], true);

            MTParameter rcp200_paramMode = new MTParameter(chInf,
                    22, true, 2);

            // Runs from 1 to 32, so the keys read "aDynProcModeRcpCH1_INFO" to
            // "aDynProcModeRcpCH32_INFO", all sharing one parameter.
            for (int i = 1; i <= 32; i++)
            {
                staticMap.put(
                        "aDynProcModeRcpCH" + i
                                + "_INFO",
                        rcp200_paramMode);
            }
        } catch (Exception e)
        {
        }
    } 

	
	/**
	 * Runs during class initialization after the static field initializers above it, and fills
	 * onOffChoice, onOffStatus and choicesOffAuto. Neither fill method can run before
	 * initialization completes, so both always see these arrays filled.
	 */
	static
{
	choicesOffAuto= new MTChoice[2];
	choicesOffAuto[0] = new MTChoice(LEX.GenericKeys[19],    null, true);
	choicesOffAuto[1] = new MTChoice(LEX.GenericKeys[75],   LEX.GenericKeys_RCP[75], true);

	onOffChoice[0]=new MTChoice(LEX.GenericKeys[19],null, true);
	onOffChoice[1]=new MTChoice(LEX.GenericKeys[18], null, true);
	
	onOffStatus=new MTStatus[2];
	onOffStatus[0]=new MTStatus(LEX.GenericKeys[19],null,0);
	onOffStatus[1]=new MTStatus(LEX.GenericKeys[18],null,1);
}
	
	static{
		
		// Wraps each ratio label in its own MTChoice at the same index, with no short form.
		for (int i=0;i<AGC_RATIO.length;i++)
		{

			AGC_RATIO[i]=new MTChoice(DSP700_RATIO_TABLE[i], null, true);
		}
		
	}
	/**
	 * Applies "#.##" to the shared formatter created by its field initializer. As the last static
	 * block, it runs after every other static initializer.
	 */
	static
	{
		decimalTimingFormat.applyPattern("#.##");
	}
}
