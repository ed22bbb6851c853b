// Stand-in for the iControl host's firmware action data: only the members the card code calls.
package com.briberia.icontrol.service;

import java.io.Serializable;

public class MTFirmwareData implements Serializable {
	private static final long serialVersionUID = 1L;
	public int actionType;
	public int major, middle, minor;

	public MTFirmwareData(int actionType) {
		this.actionType = actionType;
	}

	public MTFirmwareData(int major, int middle, int minor, int actionType) {
		this(actionType);
		this.major = major;
		this.middle = middle;
		this.minor = minor;
	}
}
