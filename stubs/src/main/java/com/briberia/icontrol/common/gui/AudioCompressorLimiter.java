// Stand-in for the iControl client's compressor/limiter curve display: only the members the card code calls.
package com.briberia.icontrol.common.gui;

import javax.swing.JPanel;

/** Keeps the values it is given and repaints; it draws no curve. */
public class AudioCompressorLimiter extends JPanel {
	private static final long serialVersionUID = 1L;
	private final double[] values = new double[7];

	private void set(int i, double v) {
		values[i] = v;
		repaint();
	}

	public void setBypass(boolean b) {
		set(0, b ? 1 : 0);
	}

	public void setCompressorRatio(double v) {
		set(1, v);
	}

	public void setCompressorValue(int v) {
		set(2, v);
	}

	public void setExpanderRatio(double v) {
		set(3, v);
	}

	public void setExpanderValue(int v) {
		set(4, v);
	}

	public void setGainValue(int v) {
		set(5, v);
	}

	public void setLimiterValue(int v) {
		set(6, v);
	}
}
