// Stand-in for the iControl host's aspect-ratio converter keys (AR_ConverterConstants): only the members the card code calls.
package com.briberia.icontrol.tools.arc;

public interface AR_ConverterConstants {
	String ANA_LOCK = "ANA_LOCK";
	String ANA_P = "ANA_P";
	String HCROP_LOCK = "HCROP_LOCK";
	String H_CENTER_P = "H_CENTER_P";
	String H_CROP_P = "H_CROP_P";
	String H_CROP_P_INT = "H_CROP_P_INT";
	String H_POS_P = "H_POS_P";
	String H_SIZE_P = "H_SIZE_P";
	String H_SIZE_P_INT = "H_SIZE_P_INT";
	String SIDE_LBOX_LOCK = "SIDE_LBOX_LOCK";
	String VCROP_LOCK = "VCROP_LOCK";
	String V_CENTER_P = "V_CENTER_P";
	String V_CROP_P = "V_CROP_P";
	String V_CROP_P_INT = "V_CROP_P_INT";
	String V_POS_P = "V_POS_P";
	String V_SIZE_P = "V_SIZE_P";
	String V_SIZE_P_INT = "V_SIZE_P_INT";
}
