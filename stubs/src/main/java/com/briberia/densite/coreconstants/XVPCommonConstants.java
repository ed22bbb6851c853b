// Stand-in for the Densite core's XVP constants interface: the cards only name the class.
package com.briberia.densite.coreconstants;

public interface XVPCommonConstants {

    String[] MODULE_STR = com.briberia.densite.coreconstants.KeyNames.of("MODULE_STR", 64);
    /** The text the cards log a failed user preset load under. */
    String x = "x";
    Integer[] PROFILES_XVP = {com.briberia.icontrol.service.MTProfileData.USER1_PROFILE, com.briberia.icontrol.service.MTProfileData.USER2_PROFILE, com.briberia.icontrol.service.MTProfileData.USER3_PROFILE, com.briberia.icontrol.service.MTProfileData.USER4_PROFILE, com.briberia.icontrol.service.MTProfileData.USER5_PROFILE};
    String[] PCM_LABEL = com.briberia.densite.coreconstants.KeyNames.of("PCM_LABEL", 64);
    String[] AMX3891_REARS = com.briberia.densite.coreconstants.KeyNames.of("AMX3891_REARS", 64);
    String[] AUD_GRPS = KeyNames.of("AUD_GRPS", 4);
    String[] AUD_GRPS_I = com.briberia.densite.coreconstants.KeyNames.of("AUD_GRPS_I", 4);
    String[] AUD_PRESENCE_AES = KeyNames.of("AUD_PRESENCE_AES", 8);
    String[] AUD_PRESENCE_AES_INFO = com.briberia.densite.coreconstants.KeyNames.of("AUD_PRESENCE_AES_INFO", 8);
    String[] AUD_SAMPLE_RATE_CONV_AES = com.briberia.densite.coreconstants.KeyNames.of("AUD_SAMPLE_RATE_CONV_AES", 64);
    String[] AUD_SAMPLE_RATE_CONV_AES_I = com.briberia.densite.coreconstants.KeyNames.of("AUD_SAMPLE_RATE_CONV_AES_I", 64);
    String[] RALM_CH = com.briberia.densite.coreconstants.KeyNames.of("RALM_CH", 64);
    String[] RALM_CH_RCP200 = com.briberia.densite.coreconstants.KeyNames.of("RALM_CH_RCP200", 64);
    String[] IN_STATUSES_STR = com.briberia.densite.coreconstants.KeyNames.of("IN_STATUSES_STR", 20);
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
}
