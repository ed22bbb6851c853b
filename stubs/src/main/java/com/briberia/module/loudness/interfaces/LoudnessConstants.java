// Stand-in for the iControl host's LoudnessConstants: only the members the card code calls.
package com.briberia.module.loudness.interfaces;

public interface LoudnessConstants {
    /** Requests of the loudness meter (their replies: 0x1703, 0x1707 config, 0x1705 measure). */
    byte[] GET_LOUDNESS_ALARMS_BYTE = {0x17, 0x02};
    byte[] GET_LOUDNESS_CONFIG_BYTE = {0x17, 0x06};
    byte[] GET_LOUDNESS_MEASURE_BYTE = {0x17, 0x04};
}
