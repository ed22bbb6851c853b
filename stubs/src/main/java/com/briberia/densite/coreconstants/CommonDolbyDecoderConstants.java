// Stand-in for the iControl host's CommonDolbyDecoderConstants: only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.standin.StandInKeys;

public interface CommonDolbyDecoderConstants {
    String[] BIT_STREAM_MODE_VALS = com.briberia.densite.coreconstants.KeyNames.of("BIT_STREAM_MODE_VALS", 64);
    String[] TITLE_CHANNELS_PAIR = com.briberia.densite.coreconstants.KeyNames.of("TITLE_CHANNELS_PAIR", 64);
    String[] RCP_TITLE_CHANNELS_PAIR = com.briberia.densite.coreconstants.KeyNames.of("RCP_TITLE_CHANNELS_PAIR", 64);
    String[] PROG_TXT = com.briberia.densite.coreconstants.KeyNames.of("PROG_TXT", 64);
    String[] RCP_PROG_TXT = com.briberia.densite.coreconstants.KeyNames.of("RCP_PROG_TXT", 64);
	String[] RF_MODE_COMPR_VALS = StandInKeys.keys("RF_MODE_COMPR_VALS_", 5, "");
}
