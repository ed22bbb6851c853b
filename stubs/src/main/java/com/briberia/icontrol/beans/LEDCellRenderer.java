// Stand-in for the iControl client's table cell renderer of an LED colour.
package com.briberia.icontrol.beans;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class LEDCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
		super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
		if (value instanceof LEDColour) {
			setBackground(((LEDColour) value).getColor());
			setToolTipText(value.toString());
		}
		return this;
	}
}
