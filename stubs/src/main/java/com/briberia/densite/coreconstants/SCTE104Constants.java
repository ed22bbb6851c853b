// Stand-in for the iControl host class SCTE104Constants: only the members the card code calls.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.standin.StandInKeys;

public interface SCTE104Constants {
    String[] SCTE104_MUX_MODES = StandInValues.keys("SCTE104_MUX_MODES", 16);
    String[] SCTE104_MUX_MODES_I = StandInValues.keys("SCTE104_MUX_MODES_I", 16);
	String[] DEVICES = StandInKeys.keys("DEVICES_", 32, "");
	byte[] GET_SCTE_ALARM_BYTE = {(byte) 0x10, (byte) 0xC7};
	byte[] GET_SCTE_CONFIG_BYTE = {(byte) 0x10, (byte) 0xC3};
	byte[] GET_SCTE_MODE_BYTE = {(byte) 0x10, (byte) 0xC0};
	String[] INSERT_TYPE_INFO = StandInKeys.keys("INSERT_TYPE_", 32, "_INFO");
}
