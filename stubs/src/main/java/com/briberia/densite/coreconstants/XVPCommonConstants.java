// Stand-in for the iControl host's shared processing-card constants (XVPCommonConstants): only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.service.MTProfileData;

public interface XVPCommonConstants {
	String[] AUD_GRPS = Keys.of("AUD_GRPS", "", 4);
	String[] AUD_GRPS_I = Keys.of("AUD_GRPS", "_INFO", 4);
	String[] AUD_PRESENCE_AES_INFO = Keys.of("AUD_PRESENCE_AES", "_INFO", 8);
	String[] IN_STATUSES_STR = Keys.of("IN_STATUSES_STR", "", 20);
	String[] FORMATS_OK = Keys.of("FORMATS_OK", "", 32);
	String[] RALM_CH_RCP200 = Keys.of("RALM_CH_RCP200", "", 9);
	String[] CURRENT_PRESETS_I = Keys.of("CURRENT_PRESETS_I", "", 8);
	/** Audio program coding modes; AGCConstants.AGC_PGM_CODING_MODE_CH_MAP gives each mode's channel count. */
	String[] MANUAL_CODING_MODES = { "Off", "1/0", "2/0", "3/2" };
	Integer[] PROFILES_XVP = { MTProfileData.ALL_PROFILE, MTProfileData.CURRENT_PROFILE, MTProfileData.USER1_PROFILE,
			MTProfileData.USER2_PROFILE, MTProfileData.USER3_PROFILE, MTProfileData.USER4_PROFILE, MTProfileData.USER5_PROFILE };
}
