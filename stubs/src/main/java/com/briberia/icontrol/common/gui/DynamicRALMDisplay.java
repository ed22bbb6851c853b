// Stand-in for the iControl client's loudness meter display: only the members the card code calls.
package com.briberia.icontrol.common.gui;

import javax.swing.JPanel;

/** Keeps the last data and active flags it is given and repaints; it draws no meter. */
public class DynamicRALMDisplay extends JPanel {
	private static final long serialVersionUID = 1L;
	private byte[][] data;
	private final boolean[] active;

	public DynamicRALMDisplay(int meters) {
		active = new boolean[meters];
	}

	public void setData(byte[][] d) {
		data = d;
		repaint();
	}

	public void setIdle() {
		data = null;
		repaint();
	}

	public void setRalmActive(int i, boolean b) {
		active[i] = b;
	}
}
