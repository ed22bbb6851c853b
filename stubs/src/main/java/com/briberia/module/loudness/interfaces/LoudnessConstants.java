// Stand-in for the iControl host's LoudnessConstants: only the members the card code calls.
package com.briberia.module.loudness.interfaces;

public interface LoudnessConstants {
    /** Requests of the loudness meter, as the UDC3901 interface numbers them (replies 0x1707 alarms, 0x1701 config, 0x1705 measure). */
    byte[] GET_LOUDNESS_ALARMS_BYTE = {0x17, 0x06};
    byte[] GET_LOUDNESS_CONFIG_BYTE = {0x17, 0x00};
    byte[] GET_LOUDNESS_MEASURE_BYTE = {0x17, 0x04};
    byte[] SET_LOUDNESS_ACCEPT_BYTE = {0x17, 0x03};
    byte[] SET_LOUDNESS_CONFIG_BYTE = {0x17, 0x02};
}
