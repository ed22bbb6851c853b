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
import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTChoice;
import com.briberia.icontrol.service.MTSliderInfo;
import com.briberia.icontrol.service.MTStatus;
import com.briberia.module.audiodownmix.interfaces.AudioDownmixConstants;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/*
 * Static choice lists, label tables and delay and channel tables used by the UDC3901 service.
 */
public class UDC3901_ToolClass implements UDCConstants, XVPCommonConstants, UDC3901_0180Interface, Metadata_Interface, AudioDownmixConstants, AudioProcConstants, AudioMixerConstants, VideoProcessingConstants,DolbyMetadataCommonConstants,DolbyMetadataConstants, DSP700Constants
{
	static public MTChoice	   onOffChoice[] = new MTChoice[2];
	static public MTStatus	   onOffStatus[];

	static public MTChoice     choicesOffAuto[]; 

	
	/**
	 * Static initializers run in textual order. onOffChoice is allocated at its declaration above,
	 * so it must stay above this block or the assignments below throw NullPointerException.
	 * choicesOffAuto and onOffStatus are allocated inside the block.
	 */
	static
{
	choicesOffAuto= new MTChoice[2];
	choicesOffAuto[0] = new MTChoice(LEX.GenericKeys[19],    null, true);
	choicesOffAuto[1] = new MTChoice(LEX.GenericKeys[75],   LEX.GenericKeys_RCP[75], true);

	onOffChoice[0]=new MTChoice(LEX.GenericKeys[19],null, true);
	onOffChoice[1]=new MTChoice(LEX.GenericKeys[18], null, true);
	
	// Status values 0 and 1 equal the positions of the same labels in onOffChoice, so a choice
	// index and a status value name the same state.
	onOffStatus=new MTStatus[2];
	onOffStatus[0]=new MTStatus(LEX.GenericKeys[19],null,0);
	onOffStatus[1]=new MTStatus(LEX.GenericKeys[18],null,1);
}
	
	/**
	 * One choice per DSP700_RATIO_TABLE entry, in the same order, so a choice index is a table
	 * index. This declaration must stay above the block that fills it.
	 */
	static public MTChoice[] AGC_RATIO=new MTChoice[DSP700_RATIO_TABLE.length];
	
	static{
		
		for (int i=0;i<AGC_RATIO.length;i++)
		{

			AGC_RATIO[i]=new MTChoice(DSP700_RATIO_TABLE[i], null, true);
		}
		
	}
	
	
	
	/**
	 * META_DATA and META_DATA_RCP are parallel, so the same index gives the long label and the
	 * short one.
	 */
	static final public String[] META_DATA       = { "From ABUS" , "Fixed PCM" };
	static final public String[] META_DATA_RCP   = { "ABUS" , "PCM" };
	
	/**
	 * The index is the stored setting. Steps are uneven, so seconds come only from this table:
	 * index 3 is 10 sec and index 15 is 255 sec.
	 */
	static public String 		 DELAY_SEC[]                     = {"3 sec","5 sec","7 sec","10 sec","15 sec","20 sec","30 sec","40 sec","50 sec","60 sec","90 sec","120 sec","180 sec","210 sec","240 sec","255 sec"};
	/**
	 * abusSel_V, abusSel_V_A1 and abusSel_V_A1_A2 each repeat the previous list's entries first,
	 * so an index keeps its meaning whichever list is shown.
	 */
	static public  MTChoice      abusSel_V[]                     = {new MTChoice(LEX.GenericKeys[121], null, true)};
	/**
	 * Each row is a pair, and chExt row i goes with paramExt row i. For example, row 0 pairs 1 and
	 * 2 with 17 and 18.
	 */
	static public String[][] chExt      					 = {{ "1","2"},{ "3","4"},{ "5","6"},{"7","8"}};
	static public String[][] paramExt      			     = {{ "17","18"},{ "19","20"},{ "21","22"},{"23","24"}};
	static public String[][] chExtOu1      				 = {{"1","2"},{"3","4"},{"5","6"},{"7","8"},{"9","10"},{"11","12"},{"13","14"},{"15","16"}};  
	/**
	 * Holds the same numbers as chExtOu1, row for row.
	 */
	static public String[][] paramExtOu1      			 = {{"1","2"},{"3","4"},{"5","6"},{"7","8"},{"9","10"},{"11","12"},{"13","14"},{"15","16"}};
	static public String[][] chExtOu2					 	 = {{"1","2"},{"3","4"},{"5","6"},{"7","8"},{"9","10"},{"11","12"},{"13","14"},{"15","16"}};
	/**
	 * Uses the same pairs as chExtOu2 but numbered from 25, so row i holds 25+2i and 26+2i.
	 */
	static public String[][] paramExtOu2      			 = {{"25","26"},{"27","28"},{"29","30"},{"31","32"},{"33","34"},{"35","36"},{"37","38"},{"39","40"}};
																 
	static public MTChoice[] abusSel_V_A1         	 =  {new MTChoice(LEX.GenericKeys[121], null, true),
																 new MTChoice(LEX.GenericKeys[119], null, true)}; 

	static public MTChoice[] abusSel_V_A1_A2     	 = {new MTChoice(LEX.GenericKeys[121], null, true),
																 new MTChoice(LEX.GenericKeys[119], null, true),
																 new MTChoice(LEX.GenericKeys[120], null, true)};

	/**
	 * Index i is channel i+1. channelSel_16 and channelSel_32 start with these same eight entries,
	 * so an index picked in a shorter list names the same channel in a longer one.
	 */
	static public final MTChoice[] channelSel_8      		 = {new MTChoice(LEX.GenericKeys[122], LEX.GenericKeys_RCP[122], true),
																 new MTChoice(LEX.GenericKeys[123], LEX.GenericKeys_RCP[123], true),
																 new MTChoice(LEX.GenericKeys[124], LEX.GenericKeys_RCP[124], true),
																 new MTChoice(LEX.GenericKeys[125], LEX.GenericKeys_RCP[125], true),
																 new MTChoice(LEX.GenericKeys[126], LEX.GenericKeys_RCP[126], true),
																 new MTChoice(LEX.GenericKeys[127], LEX.GenericKeys_RCP[127], true),
																 new MTChoice(LEX.GenericKeys[128], LEX.GenericKeys_RCP[128], true),
																 new MTChoice(LEX.GenericKeys[129], LEX.GenericKeys_RCP[129], true) };
																 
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
	 * Past the first 16 entries the labels are literal text, not GenericKeys entries.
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
																
																 
	
	static public final String[] REF_PRESENCE_STR  	= { LEX.GenericKeys[38],LEX.GenericKeys[39],"1080i59.94Hz","1080i50 Hz","720p59.94 Hz","720p50 Hz","URS 29.97 Hz","URS 25 Hz"};

	/**
	 * The index is the stored value. Steps are uneven (-26, -27, -28, then -30, -31), so the level
	 * must be read from the table, not computed.
	 */
	static final public String[]  DIALNORM_DATA =  {"-20","-22","-24","-26","-27","-28","-30","-31"};
	/**
	 * Row 1 matches row 0 except indices 8 to 15, which read A - 1 to A - 8. Both rows keep 32
	 * entries so any channel index is valid in either.
	 */
	static final public String[][] CH_DNMIX	=   {{ "V - 1","V - 2","V - 3","V - 4","V - 5","V - 6","V - 7","V - 8","V - 9","V - 10","V - 11","V - 12","V - 13","V - 14","V - 15","V - 16","V - 17","V - 18","V - 19","V - 20","V - 21","V - 22","V - 23","V - 24","V - 25","V - 26","V - 27","V - 28","V - 29","V - 30","V - 31","V - 32"},
	                                              {"V - 1","V - 2","V - 3","V - 4","V - 5","V - 6","V - 7","V - 8","A - 1","A - 2","A - 3","A - 4","A - 5","A - 6","A - 7","A - 8","V - 17","V - 18","V - 19","V - 20","V - 21","V - 22","V - 23","V - 24","V - 25","V - 26","V - 27","V - 28","V - 29","V - 30","V - 31","V - 32"}};

	/**
	 * Must stay aligned with CH_DNMIX entry for entry. Only the spacing differs, as in "V - 9"
	 * versus "V-9".
	 */
	static final public String[][] CH_DNMIX_RCP =   {{"V-1","V-2","V-3","V-4","V-5","V-6","V-7","V-8","V-9","V-10","V-11","V-12","V-13","V-14","V-15","V-16","V-17","V-18","V-19","V-20","V-21","V-22","V-23","V-24","V-25","V-26","V-27","V-28","V-29","V-30","V-31","V-32"},
											     {"V-1","V-2","V-3","V-4","V-5","V-6","V-7","V-8","A-1","A-2","A-3","A-4","A-5","A-6","A-7","A-8","V-17","V-18","V-19","V-20","V-21","V-22","V-23","V-24","V-25","V-26","V-27","V-28","V-29","V-30","V-31","V-32"}};
	
	/**
	 * 17 entries, where the index is the frame count from 0 to 16. Each frame is 1001/30000 s, so
	 * 2 frames is 66.7 ms, shown as 67.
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
	 * Each frame is 40 ms, so 7 frames is 280 ms.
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
	 * Times are n times a rounded 41.7 ms, not the exact 1001/24000 s. So 16 frames reads 667.2
	 * rather than about 667.3.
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
	 * Indexed like the three frame tables above.
	 */
	static final public String[] DELAY_FRAMES_RCP = {
		"0FRM", "1FRM","2FRM", "3FRM","4FRM", "5FRM","6FRM", "7FRM","8FRM", "9FRM","10FRM", "11FRM","12FRM", "13FRM","14FRM", "15FRM","16FRM"
	};
	
	/**
	 * The cast assumes the default-locale NumberFormat is a DecimalFormat. The decimal separator
	 * follows that locale.
	 */
	static public DecimalFormat decimalTimingFormat = (DecimalFormat)NumberFormat.getInstance();
	static
	{
		// Gives at most two decimals with no trailing zeros: 41.708 gives "41.71" and 2.0 gives
		// "2".
		decimalTimingFormat.applyPattern("#.##");
	}

	/**
	 * 32 slots, the same count as channelSel_32. Elements stay null until assigned.
	 */
	public MTSliderInfo      []coarseDelay   = new MTSliderInfo[32]; 
	public MTSliderInfo      []fineDelay     = new MTSliderInfo[32]; 
	public MTSliderInfo      []audLevel      = new MTSliderInfo[32]; 

	public MTSliderInfo      slInfoLuma;                 //video processing sliders
	public MTSliderInfo      slInfoChroma;
	public MTSliderInfo      slInfoAllGain;
	public MTSliderInfo      slInfoCbGain;
	public MTSliderInfo      slInfoCrGain;
	public MTSliderInfo      slInfoHue;
	public MTSliderInfo      slInfoBlack_GLevel;
	public MTSliderInfo      slInfoCb_BLevel;
	public MTSliderInfo      slInfoCr_RLevel;
	

	
	// maps each of the 32 AFD codes to its index among the supported values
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

	// supported AFD codes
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



}
