// Stand-in for the iControl host's video metadata module keys (VideoMetadataConstants): only the members the card code calls.
package com.briberia.module.videometadata.interfaces;

import com.briberia.icontrol.standin.StandInKeys;

public interface VideoMetadataConstants {
	String[] AFD_NAME_SMPTE = StandInKeys.keys("AFD_NAME_SMPTE_", 32, "");
	String[] AFD_NAME_SMPTE_RCP = StandInKeys.keys("AFD_NAME_SMPTE_RCP_", 32, "");
	String[] AFD_NAME_SMPTE_RCP200 = StandInKeys.keys("AFD_NAME_SMPTE_RCP200_", 32, "");
}
