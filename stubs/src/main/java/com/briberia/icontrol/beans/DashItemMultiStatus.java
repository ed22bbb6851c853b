// Stand-in for the iControl client's dashboard multi-status item: several status keys shown as one.
package com.briberia.icontrol.beans;

public class DashItemMultiStatus implements DashItemInterface {
	private final String[] keys, keysInfo;
	private final int category;
	private String okMessage;

	public DashItemMultiStatus(String[] keys, String[] keysInfo, int category) {
		this.keys = keys;
		this.keysInfo = keysInfo;
		this.category = category;
	}

	/** Text shown while none of the keys is in error. */
	public void setOKMessage(String message) {
		okMessage = message;
	}

	public String getParamID() {
		return keys.length > 0 ? keys[0] : null;
	}

	public String getParamIDInfo() {
		return keysInfo.length > 0 ? keysInfo[0] : null;
	}
}
