/*
 * Shared constants for the card's control panel: parameter key names, display captions,
 * rear-module names with their indices, rear limits per firmware range, profile identifiers and
 * the list of valid video formats. Info keys are formed by appending INFO to a parameter key.
 */
package com.briberia.densite.card.HCO3901.interfaces;

import com.briberia.icontrol.service.LEX;
import com.briberia.icontrol.service.MTProfileData;

public interface HCO3901_0146Interface

{

	String HARD_REVISION="dHardRevision";
	/**
	 * Suffix appended to a parameter key to build its companion info key, so vPreviewOutput1 pairs
	 * with vPreviewOutput1_INFO at the same index of the two preview arrays below.
	 */
	public final static String INFO="_INFO";
	
	

public final static String[] VID_PREVIEW_OUT_HCO3901 = {"vPreviewOutput1","vPreviewOutput2","vPreviewOutput3"};
public final static String[] VID_PREVIEW_OUT_HCO3901_INFO = {"vPreviewOutput1"+INFO,"vPreviewOutput2"+INFO,"vPreviewOutput3"+INFO};
public final static String[] VID_PREVIEW_OUT_NAME = {"Preview 1","Preview 2","Preview 3"};
public final static String[] VID_PREVIEW_OUT_CAPTION = {"Auto","Input 1","Input 2","Input 3","Program"};
public final static String[] VID_PREVIEW_OUT_CAPTION_RCP200 = {"Auto","IN1","IN2","IN3","Program"};
public final static String GPI_CONTROL_EVENT="dGPIControlEvent";
public final static String GPI_CONTROL_EVENT_INFO=GPI_CONTROL_EVENT+INFO;
public final static String VID_PREVIEW_SELECT="dPreviewSelect";
public final static String VID_PREVIEW_SELECT_INFO=VID_PREVIEW_SELECT+INFO;
public final static String VID_OUTPUT_EXT="vOutputExt";
public final static String VID_OUTPUT_FORMAT_1="vOutputFormat1";
/**
 * Indexed by the rear value the card reports: indices 0 to 3 match the constants below, and
 * indices 4 to 8, including HCO_3901_NO_REAR at 7, all show the same generic LEX text.
 */
public final static String[] REAR_TYPES_HCO_3901_V100 = {"HCO-3901-3DRP-R","HCO-3901-3SRP-R","HCO-3901-D-3SRP-R","HCO-3901-3DRP-R-EX",
	LEX.GenericKeys[46], LEX.GenericKeys[46], LEX.GenericKeys[46], LEX.GenericKeys[46], LEX.GenericKeys[46]};
public final static int HCO_3901_3DRP_R = 0;
public final static int HCO_3901_3SRP_R = 1;
public final static int HCO_3901_D_3SRP_R = 2;
public final static int HCO_3901_3DRP_R_EX = 3;
public final static int HCO_3901_NO_REAR =7;
/**
 * Highest rear index accepted for each firmware range; the panel shows a rear index above the
 * limit in red.
 */
public final static int MAX_REARS_V100 = 2;
public final static int MAX_REARS_V110 = 3;
public final static int MAX_REARS_V124 = 4;
public final static Integer[] PROFILES_LIST = { 
MTProfileData.CURRENT_PROFILE, MTProfileData.USER1_PROFILE, 
MTProfileData.USER2_PROFILE,MTProfileData.USER3_PROFILE,
MTProfileData.USER4_PROFILE,MTProfileData.USER5_PROFILE, 
MTProfileData.ALL_PROFILE};

	public final static String[] VALID_FORMATS_HCO3901 = new String [] {
		LEX.GenericKeys[79], LEX.GenericKeys[80],
		"1080i 59.94 Hz", "1080i 50 Hz", "720p 59.94 Hz","720p 50 Hz",
		"1080p 29.97 Hz","1080p 23.976 Hz", "1080p 25 Hz", "720p 25 Hz",
		"720p 30 Hz", "1080psf 24 Hz",
		"720p 23.976 Hz","1080p 59.94 Hz A","1080p 50 Hz A","SD",
		"HD","ASI","3G Level A"
		};
		/**
		 * Position of "ASI" in VALID_FORMATS_HCO3901, which holds 19 entries, so this value must
		 * move if entries before it are added or removed.
		 */
		public static final int ASI_SIGNAL_HCO3901 = 17;
		String INPUT_3_NOTE="<HTML>Note: a GPI event on GPI-IN-3 will select Input 3 at the Output <BR>and force the card in Manual mode.</HTML>";
}
