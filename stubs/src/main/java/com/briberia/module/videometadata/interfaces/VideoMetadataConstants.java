// Stand-in for the maker's card module (VideoMetadataConstants): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.videometadata.interfaces;

import com.briberia.densite.coreconstants.Keys;
import com.briberia.icontrol.standin.StandInKeys;

public interface VideoMetadataConstants {
	String[] AFD_VALUES = Keys.of("AFD_VALUES", "", 20);
	String[] AFD_NAME_SMPTE = Keys.of("AFD_NAME_SMPTE", "", 32);
	String[] GPI_MODE = Keys.of("GPI_MODE", "", 3);
	String[] GPI_MODE_I = Keys.of("GPI_MODE", "_INFO", 32);
	String[] GPI_STATUS = Keys.of("GPI_STATUS", "", 3);
	String[] GPI_STATUS_I = Keys.of("GPI_STATUS", "_INFO", 32);
	String[] GPI_TC_BIT = Keys.of("GPI_TC_BIT", "", 3);
	String[] GPI_TC_BIT_I = Keys.of("GPI_TC_BIT", "_INFO", 3);
    String[] GPI_STATUS_TC = com.briberia.densite.coreconstants.KeyNames.of("GPI_STATUS_TC", 64);
    String[] GPI_STATUS_TC_I = com.briberia.densite.coreconstants.KeyNames.of("GPI_STATUS_TC_I", 64);
    String[] GPI_ACTIVATION = com.briberia.densite.coreconstants.KeyNames.of("GPI_ACTIVATION", 64);
    String[] GPI_ACTIVATION_I = com.briberia.densite.coreconstants.KeyNames.of("GPI_ACTIVATION_I", 64);
    String[] GPI_RELEASE = com.briberia.densite.coreconstants.KeyNames.of("GPI_RELEASE", 64);
    String[] GPI_RELEASE_I = com.briberia.densite.coreconstants.KeyNames.of("GPI_RELEASE_I", 64);
	String[] AFD_NAME_SMPTE_RCP = StandInKeys.keys("AFD_NAME_SMPTE_RCP_", 32, "");
	String[] AFD_NAME_SMPTE_RCP200 = StandInKeys.keys("AFD_NAME_SMPTE_RCP200_", 32, "");
}
