// Stand-in for the iControl host's audio metadata common constants (DolbyMetadataCommonConstants): only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.standin.StandInKeys;

public interface DolbyMetadataCommonConstants {
    String[] METADATA_PRESENCE_ARRAY = com.briberia.densite.coreconstants.KeyNames.of("METADATA_PRESENCE_ARRAY", 64);
    int[] DE_ACTIVE_PROGRAMS = {1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
}
