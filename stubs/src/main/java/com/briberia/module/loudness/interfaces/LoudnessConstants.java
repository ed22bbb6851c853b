// Stand-in for the iControl host's LoudnessConstants: only the members the card code calls.
package com.briberia.module.loudness.interfaces;

public interface LoudnessConstants {
    String GET_LOUDNESS_ALARMS_BYTE = "GET_LOUDNESS_ALARMS_BYTE";
    String GET_LOUDNESS_CONFIG_BYTE = "GET_LOUDNESS_CONFIG_BYTE";
    String GET_LOUDNESS_MEASURE_BYTE = "GET_LOUDNESS_MEASURE_BYTE";
}
