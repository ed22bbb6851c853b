// Stand-in for the iControl client's dashboard icon item: only the members the card code calls.
// It shows the icon its parameter's value indexes.
package com.briberia.icontrol.beans;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class DashItemInfo extends JLabel implements DashItemInterface {
	private static final long serialVersionUID = 1L;
	private final String paramId;
	private final String paramInfoId;
	private final ImageIcon[] icons;

	public DashItemInfo(String paramId, String paramInfoId, ImageIcon[] icons) {
		this.paramId = paramId;
		this.paramInfoId = paramInfoId;
		this.icons = icons;
	}

	public String getParamId() {
		return paramId;
	}

	public String getParamInfoId() {
		return paramInfoId;
	}

	public void setValue(Object value) {
		if (value instanceof Integer && (Integer) value >= 0 && (Integer) value < icons.length)
			setIcon(icons[(Integer) value]);
	}
}
