// Stand-in for the iControl host's metadata labels (Metadata_Interface): only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.standin.StandInKeys;

public interface Metadata_Interface {
	String[] ACMOD_STR = StandInKeys.keys("ACMOD_STR_", 8, "");
	String[] BSMOD_STR = StandInKeys.keys("BSMOD_STR_", 32, "");
	String[] DIALNORM_STR = StandInKeys.keys("DIALNORM_STR_", 32, "");
	String[] DMIXMOD_STR = StandInKeys.keys("DMIXMOD_STR_", 4, "");
	String[] DSURMOD_STR = StandInKeys.keys("DSURMOD_STR_", 4, "");
	String[] OFF_ON_STR = StandInKeys.keys("OFF_ON_STR_", 2, "");
	String[] PATHS = StandInKeys.keys("PATHS_", 2, "");
	String[] PROG_STR = StandInKeys.keys("PROG_STR_", 8, "");
	String[] RANGE_DB1_NA_STR = StandInKeys.keys("RANGE_DB1_NA_STR_", 8, "");
	String[] RF_MODE_COMPR_STR = StandInKeys.keys("RF_MODE_COMPR_STR_", 6, "");
}
