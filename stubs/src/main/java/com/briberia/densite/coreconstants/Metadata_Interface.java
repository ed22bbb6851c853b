// Stand-in for the iControl host's Metadata_Interface: only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.standin.StandInKeys;

public interface Metadata_Interface {
    String[] ACMOD_STR = com.briberia.densite.coreconstants.KeyNames.of("ACMOD_STR", 64);
    String[] PATHS = com.briberia.densite.coreconstants.KeyNames.of("PATHS", 64);
    String[] DIALNORM_STR = com.briberia.densite.coreconstants.KeyNames.of("DIALNORM_STR", 64);
    String[] OFF_ON_STR = com.briberia.densite.coreconstants.KeyNames.of("OFF_ON_STR", 64);
    String[] RF_MODE_COMPR_STR = com.briberia.densite.coreconstants.KeyNames.of("RF_MODE_COMPR_STR", 64);
    String[] DSURMOD_STR = com.briberia.densite.coreconstants.KeyNames.of("DSURMOD_STR", 64);
    String[] DMIXMOD_STR = com.briberia.densite.coreconstants.KeyNames.of("DMIXMOD_STR", 64);
    String[] RANGE_DB1_NA_STR = com.briberia.densite.coreconstants.KeyNames.of("RANGE_DB1_NA_STR", 64);
    String[] PROG_STR = StandInValues.keys("PROG_STR", 16);
	String[] BSMOD_STR = StandInKeys.keys("BSMOD_STR_", 32, "");
}
