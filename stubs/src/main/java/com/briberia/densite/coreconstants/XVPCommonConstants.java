// Stand-in for the iControl host's XVP-3901 family keys and labels (XVPCommonConstants): only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.standin.StandInKeys;

public interface XVPCommonConstants extends DolbyMetadataConstants {
	String[] ABUS_PRESENCE = StandInKeys.keys("ABUS_PRESENCE_", 16, "");
	String[] ALARM_KEYS = StandInKeys.keys("ALARM_KEYS_", 44, "");
	String[] ALARM_STR = StandInKeys.keys("ALARM_STR_", 23, "");
	String[] AUD_GRPS = StandInKeys.keys("AUD_GRPS_", 16, "");
	String[] AUD_GRPS_I = StandInKeys.keys("AUD_GRPS_", 16, "_INFO");
	String[] AUD_PRESENCE_AES = StandInKeys.keys("AUD_PRESENCE_AES_", 16, "");
	String[] AUD_PRESENCE_AES_INFO = StandInKeys.keys("AUD_PRESENCE_AES_", 16, "_INFO");
	String[] AUD_SAMPLE_RATE_CONV_AES = StandInKeys.keys("AUD_SAMPLE_RATE_CONV_AES_", 16, "");
	String[] AUD_SAMPLE_RATE_CONV_AES_I = StandInKeys.keys("AUD_SAMPLE_RATE_CONV_AES_", 16, "_INFO");
	String[] BITSTREAM_FORMATS = StandInKeys.keys("BITSTREAM_FORMATS_", 16, "");
	String[] CHANNEL_NAMES = StandInKeys.keys("CHANNEL_NAMES_", 16, "");
	String[] DNMIX_LEVELS = StandInKeys.keys("DNMIX_LEVELS_", 16, "");
	String[] DOLBY_DEC_STATUSES = StandInKeys.keys("DOLBY_DEC_STATUSES_", 16, "");
	String[] DOLBY_SURR_EX_MIX_VALS = StandInKeys.keys("DOLBY_SURR_EX_MIX_VALS_", 16, "");
	String[] DOLBY_SURR_MIX_VALS = StandInKeys.keys("DOLBY_SURR_MIX_VALS_", 16, "");
	String[] DOLBY_SURR_MIX_VALS_RCP = StandInKeys.keys("DOLBY_SURR_MIX_VALS_RCP_", 16, "");
	int[] ERROR_STATUS = {0, 1, 2, 3, 3, 3, 3, 3};
	String[] FIBER_MODELS = StandInKeys.keys("FIBER_MODELS_", 16, "");
	int[] FORMATS_OK = new int[32];
	String[][] FORMATS_STR = StandInKeys.table("FORMATS_STR_", 16, 16);
	String[][] FORMATS_STR_PHASE2 = StandInKeys.table("FORMATS_STR_PHASE2_", 16, 16);
	String[][] FORMATS_STR_RCP = StandInKeys.table("FORMATS_STR_RCP_", 16, 16);
	String[][] FORMATS_STR_RCP_PHASE2 = StandInKeys.table("FORMATS_STR_RCP_PHASE2_", 16, 16);
	String[] FREQ_TAB_STR = StandInKeys.keys("FREQ_TAB_STR_", 16, "");
	String[] INPUTS_1 = StandInKeys.keys("INPUTS_1_", 16, "");
	String[] INPUTS_1_RCP = StandInKeys.keys("INPUTS_1_RCP_", 16, "");
	String[] INPUTS_2 = StandInKeys.keys("INPUTS_2_", 16, "");
	String[] INPUTS_2_RCP = StandInKeys.keys("INPUTS_2_RCP_", 16, "");
	int[] MASK_LR_MAX = {128, 128, 128};
	int[][] MASK_TB_MAX = {{128, 128, 128}, {128, 128, 128}, {128, 128, 128}, {128, 128, 128}};
	int[] MAX_TABLE_HCROP = {720, 1920};
	int[] MAX_TABLE_OUT_H_SIZE = {720, 1920};
	int[] MAX_TABLE_OUT_V_SIZE = {486, 1080};
	int[] MAX_TABLE_VCROP = {486, 1080};
	String[] MODULE_STR = StandInKeys.keys("MODULE_STR_", 16, "");
	String[] MSG_FORMATS_OK = StandInKeys.keys("MSG_FORMATS_OK_", 16, "");
	String MSG_NO_CARRIER = "MSG_NO_CARRIER";
	String MSG_NO_REAR = "MSG_NO_REAR";
	String MSG_REF_MISMATCH = "MSG_REF_MISMATCH";
	String[] OUTPUTS = StandInKeys.keys("OUTPUTS_", 16, "");
	String[] OUTPUTS_RCP = StandInKeys.keys("OUTPUTS_RCP_", 16, "");
	String[] PCM_CODING_MODE_VALS = StandInKeys.keys("PCM_CODING_MODE_VALS_", 16, "");
	String[] PREF_DOWNMIX_VALS = StandInKeys.keys("PREF_DOWNMIX_VALS_", 16, "");
	String[] PRESET_KEYS = StandInKeys.keys("PRESET_KEYS_", 16, "");
	String[] PROFILES_XVP = StandInKeys.keys("PROFILES_XVP_", 6, "");
	String[] RALM_CH_3901 = StandInKeys.keys("RALM_CH_3901_", 21, "");
	String[] RALM_CH_3901_RCP200 = StandInKeys.keys("RALM_CH_3901_RCP200_", 21, "");
	String[] RCP200_PRESET_KEYS = StandInKeys.keys("RCP200_PRESET_KEYS_", 16, "");
	String[] RCP_PRESET_KEYS = StandInKeys.keys("RCP_PRESET_KEYS_", 16, "");
	String[] TEXT_MODELS_3901 = StandInKeys.keys("TEXT_MODELS_3901_", 16, "");
}
