// Stand-in for the maker's feature module (LoudnessControlConstants): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.feature.loudnesslogger.interfaces;

import com.briberia.densite.coreconstants.Keys;

public interface LoudnessControlConstants {
	String[] GLOBAL_CONFIG_PARAM_KEY = Keys.of("GLOBAL_CONFIG_PARAM_KEY", "", 4);
	String[] GLOBAL_CONFIG_PROGRAM_BUTTON_KEY = Keys.of("GLOBAL_CONFIG_PROGRAM_BUTTON_KEY", "", 2);
	String[] GLOBAL_CONFIG_SEGMENT_MARKER_KEY = Keys.of("GLOBAL_CONFIG_SEGMENT_MARKER_KEY", "", 3);
	String[] PROGRAM_SETTING_KEY = Keys.of("PROGRAM_SETTING_KEY", "_", 2);
	String[] PROGRAM_INPUT_CHANNEL_KEY = Keys.of("PROGRAM_INPUT_CHANNEL_KEY", "_", 8);
}
