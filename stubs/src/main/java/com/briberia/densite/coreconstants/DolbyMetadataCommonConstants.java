// Stand-in for the iControl host class DolbyMetadataCommonConstants: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface DolbyMetadataCommonConstants {
    int[] DE_ACTIVE_PROGRAMS = {1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8, 8};
}
