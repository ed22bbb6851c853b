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

	/** Icons per state (none, OK, warning, error) at an index of the key's values. */
	private final java.util.Map<String, javax.swing.ImageIcon> icons = new java.util.HashMap<>();

	public void setNone(int index, javax.swing.ImageIcon icon) {
		icons.put("none" + index, icon);
	}

	public void setOK(int index, javax.swing.ImageIcon icon) {
		icons.put("ok" + index, icon);
	}

	public void setWarning(int index, javax.swing.ImageIcon icon) {
		icons.put("warning" + index, icon);
	}

	public void setError(int index, javax.swing.ImageIcon icon) {
		icons.put("error" + index, icon);
	}

	/** Redraws the item: the stand-in dashboard shows the key's name only, so nothing changes. */
	public void processAllData() {
	}

	public String getParamID() {
		return key;
	}

	public String getParamIDInfo() {
		return keyInfo;
	}

}
