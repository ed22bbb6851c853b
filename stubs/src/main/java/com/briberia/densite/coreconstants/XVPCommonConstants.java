// Stand-in for the Densite core's XVP constants interface: the cards only name the class.
package com.briberia.densite.coreconstants;

public interface XVPCommonConstants {

    String[] MODULE_STR = StandInValues.keys("MODULE_STR", 16);
    String x = "x";
    Integer[] PROFILES_XVP = {com.briberia.icontrol.service.MTProfileData.USER1_PROFILE, com.briberia.icontrol.service.MTProfileData.USER2_PROFILE, com.briberia.icontrol.service.MTProfileData.USER3_PROFILE, com.briberia.icontrol.service.MTProfileData.USER4_PROFILE, com.briberia.icontrol.service.MTProfileData.USER5_PROFILE};
    String[] PCM_LABEL = new String[64];
    String[] AMX3891_REARS = new String[64];
    String[] AUD_GRPS = StandInValues.keys("AUD_GRPS", 4);
    String[] AUD_GRPS_I = StandInValues.keys("AUD_GRPS_I", 4);
    String[] AUD_PRESENCE_AES = StandInValues.keys("AUD_PRESENCE_AES", 8);
    String[] AUD_PRESENCE_AES_INFO = StandInValues.keys("AUD_PRESENCE_AES_INFO", 8);
    String[] AUD_SAMPLE_RATE_CONV_AES = StandInValues.keys("AUD_SAMPLE_RATE_CONV_AES", 16);
    String[] AUD_SAMPLE_RATE_CONV_AES_I = StandInValues.keys("AUD_SAMPLE_RATE_CONV_AES_I", 16);
    String[] RALM_CH = new String[64];
    String[] RALM_CH_RCP200 = new String[64];
    String[] IN_STATUSES_STR = new String[64];
    String[] DNMIX_LEVELS = new String[64];
    String[] BITSTREAM_FORMATS = new String[64];
    String[] DOLBY_DEC_STATUSES = new String[64];
    String[] PCM_CODING_MODE_VALS = new String[64];
    String[] DOLBY_SURR_MIX_VALS = new String[64];
    String[] DOLBY_SURR_MIX_VALS_RCP = new String[64];
    String[] DOLBY_SURR_EX_MIX_VALS = new String[64];
    String[] PREF_DOWNMIX_VALS = new String[64];
    String[] FIBER_MODELS = new String[64];
    String[] XVP3901_REARS = StandInValues.keys("XVP3901_REARS", 16);
    String[] LIPSYNC_AUD_REMOTE_ENABLE_I = new String[64];
    String[] AFD_NAME_SMPTE = StandInValues.keys("AFD_NAME_SMPTE", 16);
    String[] CURRENT_PRESETS_I = StandInValues.keys("CURRENT_PRESETS_I", 16);
    String[] FREQ_TAB_STR = StandInValues.keys("FREQ_TAB_STR", 16);
    int[] MASK_LR_MAX = StandInValues.ints(1, 32, 100)[0];
    int[][] MASK_TB_MAX = StandInValues.ints(2, 16, 100);
    int[] MAX_TABLE_Hmax = StandInValues.ints(1, 32, 100)[0];
    String[] MAX_TABLE_Hmax_STR = StandInValues.keys("MAX_TABLE_Hmax_STR", 16);
    int[] MAX_TABLE_Vmax = StandInValues.ints(1, 32, 100)[0];
    String[] MAX_TABLE_Vmax_STR = StandInValues.keys("MAX_TABLE_Vmax_STR", 16);
    String[] MSG_FORMATS_OK = StandInValues.keys("MSG_FORMATS_OK", 16);
    String[] TEXT_MODELS_3901 = StandInValues.keys("TEXT_MODELS_3901", 16);
}
