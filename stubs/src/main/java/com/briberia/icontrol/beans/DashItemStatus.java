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

	public DashItemStatus(String key, String keyInfo) {
		this(key, keyInfo, -1);
	}

	/** Icons per status level (-1 none, 0 OK, 1 warning, 2 error) for a value of the key. */
	private final java.util.Map<Integer, javax.swing.ImageIcon> icons = new java.util.HashMap<Integer, javax.swing.ImageIcon>();

	public void setNone(int value, javax.swing.ImageIcon icon) {
		icons.put(-1, icon);
	}

	public void setOK(int value, javax.swing.ImageIcon icon) {
		icons.put(0, icon);
	}

	public void setWarning(int value, javax.swing.ImageIcon icon) {
		icons.put(1, icon);
	}

	public void setError(int value, javax.swing.ImageIcon icon) {
		icons.put(2, icon);
	}

	/** The host's dashboard redraws its items; the stand-in item has nothing to redraw. */
	public void processAllData() {
	}
}
