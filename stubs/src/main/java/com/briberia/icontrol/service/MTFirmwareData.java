// Stand-in for the iControl host's firmware upgrade query (MTFirmwareData): only the members the card code calls.
package com.briberia.icontrol.service;

public class MTFirmwareData implements java.io.Serializable {
	public int actionType;
	public int major;
	public int middle;
	public int minor;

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
