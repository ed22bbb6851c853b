// Stand-in for the Densite core's XVP constants interface: only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.service.MTProfileData;

public interface XVPCommonConstants {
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

	class Keys {
		static String[] of(String name, int n) {
			String[] a = new String[n];
			for (int i = 0; i < n; i++)
				a[i] = name + "[" + i + "]";
			return a;
		}
	}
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
}
