// Stand-in for the iControl host's AGCConstants: only the members the card code calls.
package com.briberia.module.agc.interfaces;

public interface AGCConstants {
    String[] AGC_CURRENT_PRESET_INFO = new String[64];
}
