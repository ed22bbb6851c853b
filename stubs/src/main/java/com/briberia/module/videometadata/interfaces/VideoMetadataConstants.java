// Stand-in for the iControl host's VideoMetadataConstants: only the members the card code calls.
package com.briberia.module.videometadata.interfaces;

public interface VideoMetadataConstants {
    String[] GPI_STATUS = new String[64];
    String[] GPI_STATUS_I = new String[64];
    String[] GPI_STATUS_TC = new String[64];
    String[] GPI_STATUS_TC_I = new String[64];
    String[] GPI_ACTIVATION = new String[64];
    String[] GPI_ACTIVATION_I = new String[64];
    String[] GPI_RELEASE = new String[64];
    String[] GPI_RELEASE_I = new String[64];
    String[] GPI_MODE = new String[64];
    String[] GPI_MODE_I = new String[64];
    String[] GPI_TC_BIT = new String[64];
    String[] GPI_TC_BIT_I = new String[64];
    String[] AFD_VALUES = new String[64];
    String[] AFD_NAME_SMPTE = new String[64];
}
