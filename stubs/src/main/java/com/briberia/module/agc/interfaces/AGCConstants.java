// Stand-in for the iControl host's AGCConstants: only the members the card code calls.
package com.briberia.module.agc.interfaces;

public interface AGCConstants {
    String[] AGC_CURRENT_PRESET_INFO = com.briberia.densite.coreconstants.KeyNames.of("AGC_CURRENT_PRESET_INFO", 64);
    String[] AGC_PRESETS = com.briberia.densite.coreconstants.KeyNames.of("AGC_PRESETS", 8);
    String[] AGC_PRESET_LOAD_SAVE_INFO = com.briberia.densite.coreconstants.KeyNames.of("AGC_PRESET_LOAD_SAVE_INFO", 8);
}
