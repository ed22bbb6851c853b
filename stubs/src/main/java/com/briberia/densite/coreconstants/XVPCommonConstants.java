// Stand-in for the Densite core's XVP constants interface: only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.module.videometadata.interfaces.VideoMetadataConstants;

import com.briberia.icontrol.service.MTProfileData;
import com.briberia.icontrol.standin.StandInKeys;

public interface XVPCommonConstants extends DolbyMetadataConstants, VideoMetadataConstants {
	String[] AUD_GRPS = { "aDetectGrp1", "aDetectGrp2", "aDetectGrp3", "aDetectGrp4" };
	String[] AUD_GRPS_I = { "aDetectGrp1_INFO", "aDetectGrp2_INFO", "aDetectGrp3_INFO", "aDetectGrp4_INFO" };
	String[] AUD_PRESENCE_AES_INFO = Keys.of("AUD_PRESENCE_AES_INFO", 8);
	String[] IN_STATUSES_STR = Keys.of("IN_STATUSES_STR", 20);
	/** The dashboard format code of a video format index; 0 is left for no format. */
	int[] FORMATS_OK = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 };
	String[] RALM_CH_RCP200 = Keys.of("RALM_CH_RCP200", 9);
	String[] CURRENT_PRESETS_I = Keys.of("CURRENT_PRESETS_I", 8);
	Integer[] PROFILES_XVP = { MTProfileData.ALL_PROFILE, MTProfileData.CURRENT_PROFILE, MTProfileData.USER1_PROFILE,
			MTProfileData.USER2_PROFILE, MTProfileData.USER3_PROFILE, MTProfileData.USER4_PROFILE, MTProfileData.USER5_PROFILE };

    String[] MODULE_STR = com.briberia.densite.coreconstants.KeyNames.of("MODULE_STR", 64);
    String x = "x";
    String[] PCM_LABEL = com.briberia.densite.coreconstants.KeyNames.of("PCM_LABEL", 64);
    String[] AMX3891_REARS = com.briberia.densite.coreconstants.KeyNames.of("AMX3891_REARS", 64);
    String[] AUD_PRESENCE_AES = Keys.of("AUD_PRESENCE_AES", 8);
    String[] AUD_SAMPLE_RATE_CONV_AES = com.briberia.densite.coreconstants.KeyNames.of("AUD_SAMPLE_RATE_CONV_AES", 64);
    String[] AUD_SAMPLE_RATE_CONV_AES_I = com.briberia.densite.coreconstants.KeyNames.of("AUD_SAMPLE_RATE_CONV_AES_I", 64);
    String[] RALM_CH = com.briberia.densite.coreconstants.KeyNames.of("RALM_CH", 64);
    String[] DNMIX_LEVELS = com.briberia.densite.coreconstants.KeyNames.of("DNMIX_LEVELS", 64);
    String[] BITSTREAM_FORMATS = com.briberia.densite.coreconstants.KeyNames.of("BITSTREAM_FORMATS", 64);
    String[] DOLBY_DEC_STATUSES = com.briberia.densite.coreconstants.KeyNames.of("DOLBY_DEC_STATUSES", 64);
    String[] PCM_CODING_MODE_VALS = com.briberia.densite.coreconstants.KeyNames.of("PCM_CODING_MODE_VALS", 64);
    String[] DOLBY_SURR_MIX_VALS = com.briberia.densite.coreconstants.KeyNames.of("DOLBY_SURR_MIX_VALS", 64);
    String[] DOLBY_SURR_MIX_VALS_RCP = com.briberia.densite.coreconstants.KeyNames.of("DOLBY_SURR_MIX_VALS_RCP", 64);
    String[] DOLBY_SURR_EX_MIX_VALS = com.briberia.densite.coreconstants.KeyNames.of("DOLBY_SURR_EX_MIX_VALS", 64);
    String[] PREF_DOWNMIX_VALS = com.briberia.densite.coreconstants.KeyNames.of("PREF_DOWNMIX_VALS", 64);
    String[] FIBER_MODELS = com.briberia.densite.coreconstants.KeyNames.of("FIBER_MODELS", 64);
    String[] XVP3901_REARS = com.briberia.densite.coreconstants.KeyNames.of("XVP3901_REARS", 64);
    String[] LIPSYNC_AUD_REMOTE_ENABLE_I = com.briberia.densite.coreconstants.KeyNames.of("LIPSYNC_AUD_REMOTE_ENABLE_I", 64);
    String[] FREQ_TAB_STR = StandInValues.keys("FREQ_TAB_STR", 16);
    int[] MASK_LR_MAX = StandInValues.ints(1, 32, 100)[0];
    int[][] MASK_TB_MAX = StandInValues.ints(2, 16, 100);
    int[] MAX_TABLE_Hmax = StandInValues.ints(1, 32, 100)[0];
    String[] MAX_TABLE_Hmax_STR = StandInValues.keys("MAX_TABLE_Hmax_STR", 16);
    int[] MAX_TABLE_Vmax = StandInValues.ints(1, 32, 100)[0];
    String[] MAX_TABLE_Vmax_STR = StandInValues.keys("MAX_TABLE_Vmax_STR", 16);
    String[] MSG_FORMATS_OK = StandInValues.keys("MSG_FORMATS_OK", 16);
    String[] TEXT_MODELS_3901 = StandInValues.keys("TEXT_MODELS_3901", 16);
	String[] ABUS_PRESENCE = StandInKeys.keys("ABUS_PRESENCE_", 32, "");
	String[] ALARM_KEYS = StandInKeys.keys("ALARM_KEYS_", 60, "");
	String[] ALARM_STR = StandInKeys.keys("ALARM_STR_", 60, "");
	String[] CHANNEL_NAMES = StandInKeys.keys("CHANNEL_NAMES_", 32, "");
	int[] ERROR_STATUS = {0, 1, 2, 3, 3, 3, 3, 3};
	String[][] FORMATS_STR = StandInKeys.table("FORMATS_STR_", 32, 16);
	String[][] FORMATS_STR_PHASE2 = StandInKeys.table("FORMATS_STR_PHASE2_", 32, 16);
	String[][] FORMATS_STR_RCP = StandInKeys.table("FORMATS_STR_RCP_", 32, 16);
	String[][] FORMATS_STR_RCP_PHASE2 = StandInKeys.table("FORMATS_STR_RCP_PHASE2_", 32, 16);
	String[] INPUTS_1 = StandInKeys.keys("INPUTS_1_", 32, "");
	String[] INPUTS_1_RCP = StandInKeys.keys("INPUTS_1_RCP_", 32, "");
	String[] INPUTS_2 = StandInKeys.keys("INPUTS_2_", 32, "");
	String[] INPUTS_2_RCP = StandInKeys.keys("INPUTS_2_RCP_", 32, "");
	int[] MAX_TABLE_HCROP = {720, 1920};
	int[] MAX_TABLE_OUT_H_SIZE = {720, 1920};
	int[] MAX_TABLE_OUT_V_SIZE = {486, 1080};
	int[] MAX_TABLE_VCROP = {486, 1080};
	String MSG_NO_CARRIER = "MSG_NO_CARRIER";
	String MSG_NO_REAR = "MSG_NO_REAR";
	String MSG_REF_MISMATCH = "MSG_REF_MISMATCH";
	String[] OUTPUTS = StandInKeys.keys("OUTPUTS_", 32, "");
	String[] OUTPUTS_RCP = StandInKeys.keys("OUTPUTS_RCP_", 32, "");
	String[] PRESET_KEYS = StandInKeys.keys("PRESET_KEYS_", 32, "");
	String[] RALM_CH_3901 = StandInKeys.keys("RALM_CH_3901_", 32, "");
	String[] RALM_CH_3901_RCP200 = StandInKeys.keys("RALM_CH_3901_RCP200_", 32, "");
	String[] RCP200_PRESET_KEYS = StandInKeys.keys("RCP200_PRESET_KEYS_", 32, "");
	String[] RCP_PRESET_KEYS = StandInKeys.keys("RCP_PRESET_KEYS_", 32, "");
}
