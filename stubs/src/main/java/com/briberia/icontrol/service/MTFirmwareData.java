// Stand-in for the iControl host's firmware/profile action data (MTFirmwareData): only the members the card code calls.
package com.briberia.icontrol.service;

import java.io.Serializable;

public class MTFirmwareData implements Serializable {
	private static final long serialVersionUID = 1L;
	public int majorVersion;
	public int middleVersion;
	public int minorVersion;
	public int actionType;

	public MTFirmwareData(int actionType) {
		this.actionType = actionType;
	}

	public MTFirmwareData(int majorVersion, int middleVersion, int minorVersion, int actionType) {
		this.majorVersion = majorVersion;
		this.middleVersion = middleVersion;
		this.minorVersion = minorVersion;
		this.actionType = actionType;
	}
}
