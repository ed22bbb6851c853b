// Stand-in for the iControl host's audio metadata common constants (DolbyMetadataCommonConstants): only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface DolbyMetadataCommonConstants {
    String[] METADATA_PRESENCE_ARRAY = com.briberia.densite.coreconstants.KeyNames.of("METADATA_PRESENCE_ARRAY", 64);
}
