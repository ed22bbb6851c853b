// Stand-in for the iControl host's common Dolby metadata keys (DolbyMetadataCommonConstants): only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.standin.StandInKeys;

public interface DolbyMetadataCommonConstants {
	int[] DE_ACTIVE_PROGRAMS = {1, 2, 3, 4, 1, 2, 3, 4, 1, 2, 3, 4, 1, 2, 3, 4, 1, 2, 3, 4, 1, 2, 3, 4};
	String[] METADATA_PRESENCE_ARRAY = StandInKeys.keys("METADATA_PRESENCE_ARRAY_", 32, "");
}
