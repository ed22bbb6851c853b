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

/**
 * Holds the logger, the shared lookup tables and choice arrays, the source type
 * constants, and the display string constants used by the UDC3901 tool code.
 */
public class UDC3901_ToolClass implements UDCConstants, XVPCommonConstants,
		UDC3901_0180Interface, Metadata_Interface,
		AudioDownmixConstants, AudioProcConstants, AudioMixerConstants,VideoProcessingConstants,DolbyMetadataCommonConstants,DolbyMetadataConstants,DSP700Constants {
	private static Logger log = Logger.getLogger(UDC3901_ToolClass.class);

	/**
	 * Holds 53 entries, indexes 0 to 52. Only indexes 0 to 24 follow 1.0 plus the index in tenths;
	 * 3.5 is skipped, so index 25 is "3.6 : 1". From index 43 ("10.0 : 1") on, each entry is 100
	 * divided by a whole number, ending at 100/1 at index 52. The trailing comma adds no entry.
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
	 * Both slots stay null until assigned.
	 */
	public static MTChoice onOffChoice[] = new MTChoice[2];
	public static MTStatus onOffStatus[];

	public static MTChoice choicesOffAuto[];
	public static MTChoice AGC_RATIO[];

	/**
	 * Blank static finals such as this must be assigned exactly once in a static initializer of
	 * this class. Final fixes only the array reference; its elements stay writable.
	 */
	public static final String META_DATA[];
	public static final String META_DATA_RCP[];
	
	public static  String DELAY_SEC[];
	public static final String IN1_STATUSS = "Input 1 status";
	public static final String IN2_STATUSS = "Input 2 status";
	public static final String STATUS_NOT_USED = "Status available in Key/Fill mode only";


	public static MTChoice abusSel_V[];
	public static String chExt[][];
	public static String paramExt[][];
	public static String chExtOu1[][];
	public static String paramExtOu1[][];
	public static String chExtOu2[][];
	public static String paramExtOu2[][];
	public static MTChoice abusSel_V_A1[];

	public static MTChoice abusSel_V_A1_A2[];

	public static final MTChoice channelSel_8[];
	public static final MTChoice channelSel_16[];
	public static final MTChoice channelSel_32[];

	public static final String REF_PRESENCE_STR[];
	public static final String DIALNORM_DATA[];
	public static final String CH_DNMIX[][];
	public static final String CH_DNMIX_RCP[][];


	public static final String DELAY_FRAMES_5997[];

	public static final String DELAY_FRAMES_50[];

	public static final String DELAY_FRAMES_2398[];

	public static final String DELAY_FRAMES_RCP[];


	/**
	 * Source type codes run from 0 to 6 without gaps.
	 */
	public static final int SRC_TYPE_V = 0;
	public static final int SRC_TYPE_V_A1 = 1;
	public static final int SRC_TYPE_V_A1_E1 = 2;
	public static final int SRC_TYPE_V_A1_A2 = 3;
	public static final int SRC_TYPE_V_A1_E1_A2 = 4;
	public static final int SRC_TYPE_V_A1_A2_E2 = 5;
	public static final int SRC_TYPE_V_A1_E1_A2_E2 = 6;

	public static DecimalFormat decimalTimingFormat;
	
	public static final String VANC_STR_1				= "VANC Stream 1";
	public static final String VANC_STR_2				= "VANC Stream 2";
	  	
  	public static final String RS422 					= "RS-422 (B)";
  	public static final String DEC1 					= "Decoder 1";
  	public static final String DEC2 					= "Decoder 2";
  	
  	public final static int[] RCP200_AFD_TO_SUPPORTED_VALUES;
  	public final static int[] RCP200_AFD_TO_SUPPORTED_VALUES_SET;

	/**
	 * One map per instance; every other field here is static and shared by all instances.
	 */
	public Map currentMap = new HashMap();
}
