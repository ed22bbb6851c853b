// Stand-in for the iControl client's dashboard info item: a status key and the categories of its values.
package com.briberia.icontrol.beans;

public class DashItemInfo implements DashItemInterface {
	private final String key, keyInfo;
	private final int[] categories;
	private int[] choicesStatus;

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

	/** The status category shown for each choice of the parameter. */
	public void setChoicesStatus(int[] status) {
		choicesStatus = status;
	}
}
