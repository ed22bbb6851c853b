// Stand-in for the iControl client's audio level meter display: only the members the card code calls.
package com.briberia.icontrol.common.gui;

import javax.swing.JPanel;

/** Keeps the last meter data it is given and repaints; it draws no meter. */
public class DynamicALMDisplay extends JPanel {
	private static final long serialVersionUID = 1L;
	private byte[] data;

	public DynamicALMDisplay(int channels, int steps) {
	}

	public void setData(byte[] d) {
		data = d;
		repaint();
	}

	public void setIdle() {
		data = null;
		repaint();
	}
}
