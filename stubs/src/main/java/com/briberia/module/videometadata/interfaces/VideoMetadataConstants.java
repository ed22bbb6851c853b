// Stand-in for the iControl host's VideoMetadataConstants: only the members the card code calls.
package com.briberia.module.videometadata.interfaces;

public interface VideoMetadataConstants {
    String[] GPI_STATUS = com.briberia.densite.coreconstants.KeyNames.of("GPI_STATUS", 64);
    String[] GPI_STATUS_I = com.briberia.densite.coreconstants.KeyNames.of("GPI_STATUS_I", 64);
    String[] GPI_STATUS_TC = com.briberia.densite.coreconstants.KeyNames.of("GPI_STATUS_TC", 64);
    String[] GPI_STATUS_TC_I = com.briberia.densite.coreconstants.KeyNames.of("GPI_STATUS_TC_I", 64);
    String[] GPI_ACTIVATION = com.briberia.densite.coreconstants.KeyNames.of("GPI_ACTIVATION", 64);
    String[] GPI_ACTIVATION_I = com.briberia.densite.coreconstants.KeyNames.of("GPI_ACTIVATION_I", 64);
    String[] GPI_RELEASE = com.briberia.densite.coreconstants.KeyNames.of("GPI_RELEASE", 64);
    String[] GPI_RELEASE_I = com.briberia.densite.coreconstants.KeyNames.of("GPI_RELEASE_I", 64);
    String[] GPI_MODE = com.briberia.densite.coreconstants.KeyNames.of("GPI_MODE", 64);
    String[] GPI_MODE_I = com.briberia.densite.coreconstants.KeyNames.of("GPI_MODE_I", 64);
    String[] GPI_TC_BIT = com.briberia.densite.coreconstants.KeyNames.of("GPI_TC_BIT", 64);
    String[] GPI_TC_BIT_I = com.briberia.densite.coreconstants.KeyNames.of("GPI_TC_BIT_I", 64);
    String[] AFD_VALUES = com.briberia.densite.coreconstants.KeyNames.of("AFD_VALUES", 64);
    String[] AFD_NAME_SMPTE = com.briberia.densite.coreconstants.KeyNames.of("AFD_NAME_SMPTE", 64);
}
