// Stand-in for the Densite core's XVP constants interface: the cards only name the class.
package com.briberia.densite.coreconstants;

public interface XVPCommonConstants {

    String[] MODULE_STR = new String[64];
    String x = "x";
    Integer[] PROFILES_XVP = {com.briberia.icontrol.service.MTProfileData.USER1_PROFILE, com.briberia.icontrol.service.MTProfileData.USER2_PROFILE, com.briberia.icontrol.service.MTProfileData.USER3_PROFILE, com.briberia.icontrol.service.MTProfileData.USER4_PROFILE, com.briberia.icontrol.service.MTProfileData.USER5_PROFILE};
    String[] PCM_LABEL = new String[64];
    String[] AMX3891_REARS = new String[64];
    String AUD_GRPS = "AUD_GRPS";
    String[] AUD_GRPS_I = new String[64];
    String AUD_PRESENCE_AES = "AUD_PRESENCE_AES";
    String[] AUD_PRESENCE_AES_INFO = new String[64];
    String[] AUD_SAMPLE_RATE_CONV_AES = new String[64];
    String[] AUD_SAMPLE_RATE_CONV_AES_I = new String[64];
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
    String[] XVP3901_REARS = new String[64];
    String[] LIPSYNC_AUD_REMOTE_ENABLE_I = new String[64];
}
