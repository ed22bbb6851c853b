// Stand-in for the iControl client's inset panel: a see-through panel with empty margins (top, left, bottom, right).
package com.briberia.icontrol.beans;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class InsetPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public InsetPanel(int top, int left, int bottom, int right) {
		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(top, left, bottom, right));
	}
}
