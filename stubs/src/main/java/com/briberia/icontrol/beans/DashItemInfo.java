// Stand-in for the iControl client's dashboard info item: a status key and the categories of its values.
package com.briberia.icontrol.beans;

public class DashItemInfo implements DashItemInterface {
	private final String key, keyInfo;
	private final int[] categories;

	public DashItemInfo(String key, String keyInfo, int[] categories) {
		this.key = key;
		this.keyInfo = keyInfo;
		this.categories = categories;
	}

	public String getParamID() {
		return key;
	}

	public String getParamIDInfo() {
		return keyInfo;
	}

}
