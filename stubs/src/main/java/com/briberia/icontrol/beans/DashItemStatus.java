// Stand-in for the iControl client's dashboard status item: only the members the card code calls.
// It shows the icon set for the status level its parameter holds (-1 none, 0 OK, 1 warning, 2 error).
package com.briberia.icontrol.beans;

import java.util.HashMap;
import java.util.Map;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class DashItemStatus extends JLabel implements DashItemInterface {
	private static final long serialVersionUID = 1L;
	private final String paramId;
	private final String paramInfoId;
	private final Map<Integer, ImageIcon> icons = new HashMap<Integer, ImageIcon>();
	private final Map<Integer, Integer> levels = new HashMap<Integer, Integer>();
	private Object value;

	public DashItemStatus(String paramId, String paramInfoId) {
		this(paramId, paramInfoId, -1);
	}

	public DashItemStatus(String paramId, String paramInfoId, int iconSet) {
		this.paramId = paramId;
		this.paramInfoId = paramInfoId;
	}

	public String getParamId() {
		return paramId;
	}

	public String getParamInfoId() {
		return paramInfoId;
	}

	private void set(int level, int value, ImageIcon icon) {
		levels.put(value, level);
		icons.put(level, icon);
	}

	public void setNone(int value, ImageIcon icon) {
		set(-1, value, icon);
	}

	public void setOK(int value, ImageIcon icon) {
		set(0, value, icon);
	}

	public void setWarning(int value, ImageIcon icon) {
		set(1, value, icon);
	}

	public void setError(int value, ImageIcon icon) {
		set(2, value, icon);
	}

	public void setValue(Object value) {
		this.value = value;
		processAllData();
	}

	/** Shows the icon of the current value's level. */
	public void processAllData() {
		Integer level = value instanceof Integer ? levels.get(value) : null;
		setIcon(icons.get(level != null ? level : -1));
	}
}
