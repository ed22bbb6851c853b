// Stand-in for the iControl host's audio metadata common constants (DolbyMetadataCommonConstants): only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface DolbyMetadataCommonConstants {
    String[] METADATA_PRESENCE_ARRAY = new String[64];
}
