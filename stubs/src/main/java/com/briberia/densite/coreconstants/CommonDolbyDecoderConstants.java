// Stand-in for the iControl host's Dolby decoder labels (CommonDolbyDecoderConstants): only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.standin.StandInKeys;

public interface CommonDolbyDecoderConstants {
	String[] BIT_STREAM_MODE_VALS = StandInKeys.keys("BIT_STREAM_MODE_VALS_", 32, "");
	String[] PROG_TXT = StandInKeys.keys("PROG_TXT_", 32, "");
	String[] RCP_PROG_TXT = StandInKeys.keys("RCP_PROG_TXT_", 32, "");
	String[] RCP_TITLE_CHANNELS_PAIR = StandInKeys.keys("RCP_TITLE_CHANNELS_PAIR_", 32, "");
	String[] RF_MODE_COMPR_VALS = StandInKeys.keys("RF_MODE_COMPR_VALS_", 5, "");
	String[] TITLE_CHANNELS_PAIR = StandInKeys.keys("TITLE_CHANNELS_PAIR_", 32, "");
}
