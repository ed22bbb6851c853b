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
    String[] MODULE_STR = new String[64];
    String x = "x";
    String[] PCM_LABEL = new String[64];
    String[] AMX3891_REARS = new String[64];
    String AUD_PRESENCE_AES = "AUD_PRESENCE_AES";
    String[] AUD_SAMPLE_RATE_CONV_AES = new String[64];
    String[] AUD_SAMPLE_RATE_CONV_AES_I = new String[64];
    String[] RALM_CH = new String[64];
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
