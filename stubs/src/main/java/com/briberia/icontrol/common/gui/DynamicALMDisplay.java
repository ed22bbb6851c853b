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

	/** Meter data from an offset into the card's message. */
	public void setData(byte[] d, int offset) {
		setData(java.util.Arrays.copyOfRange(d, Math.min(offset, d.length), d.length));
	}

	public void setIdle() {
		data = null;
		repaint();
	}
}
