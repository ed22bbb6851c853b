// Stand-in for the iControl client's dashboard status item: a status key and its category icon.
package com.briberia.icontrol.beans;

public class DashItemStatus implements DashItemInterface {
	private final String key, keyInfo;
	private final int category;

	public DashItemStatus(String key, String keyInfo, int category) {
		this.key = key;
		this.keyInfo = keyInfo;
		this.category = category;
	}

	public String getParamID() {
		return key;
	}

	public String getParamIDInfo() {
		return keyInfo;
	}
}
