/*
 * Constants for a selector of 1080 main streaming presets: the display labels in order, plus the
 * index of the disabled choice.
 */
package com.briberia.densite.card.SME1911.interfaces;

public interface SME1911_0159Interface {
	
	public static final String[] AUDIO_CODEC_STREAMING_1080_MAIN_PRESETS = new String[] {"High Bit Rate (1280x1080 @ 8 Mbps)",
			"High (1920x1080 @ 5 Mbps)", "Medium high (1920x1080 @ 3 Mbps)", "Medium (1440x1080 @ 3 Mbps)",
			"Low (960x540 @ 1 Mbps)", "Disabled"};
	
	/**
	 * Index 5 picks "Disabled", the last of the six labels above.
	 */
	public static final int AUDIO_CODEC_STREAMING_MAIN_1080_DISABLED_INDEX = 5;
}
