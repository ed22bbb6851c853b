// Stand-in for the iControl host's Metadata_Interface: only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.standin.StandInKeys;

public interface Metadata_Interface {
    String[] ACMOD_STR = new String[64];
    String[] PATHS = new String[64];
    String[] DIALNORM_STR = new String[64];
    String[] OFF_ON_STR = new String[64];
    String[] RF_MODE_COMPR_STR = new String[64];
    String[] DSURMOD_STR = new String[64];
    String[] DMIXMOD_STR = new String[64];
    String[] RANGE_DB1_NA_STR = new String[64];
	String[] BSMOD_STR = StandInKeys.keys("BSMOD_STR_", 32, "");
	String[] PROG_STR = StandInKeys.keys("PROG_STR_", 8, "");
}
