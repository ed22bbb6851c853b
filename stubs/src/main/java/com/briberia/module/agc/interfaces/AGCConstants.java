// Stand-in for the maker's card module (AGCConstants): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.agc.interfaces;

import com.briberia.densite.coreconstants.Keys;

public interface AGCConstants {
	String[] AGC_CHANNELS = Keys.of("AGC_CHANNELS", "", 8);
	String[] AGC_CHANNELS_INFO = Keys.of("AGC_CHANNELS", "_INFO", 8);
	/** Channel count of each audio program coding mode (XVPCommonConstants.MANUAL_CODING_MODES). */
	int[] AGC_PGM_CODING_MODE_CH_MAP = { 0, 1, 2, 6 };
    String[] AGC_CURRENT_PRESET_INFO = com.briberia.densite.coreconstants.KeyNames.of("AGC_CURRENT_PRESET_INFO", 64);

    String[] AGC_PRESETS = com.briberia.densite.coreconstants.KeyNames.of("AGC_PRESETS", 8);
    String[] AGC_PRESET_LOAD_SAVE_INFO = com.briberia.densite.coreconstants.KeyNames.of("AGC_PRESET_LOAD_SAVE_INFO", 8);
}
