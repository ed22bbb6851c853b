// Stand-in for the iControl client's audio scale selector: only the members the card code calls; it shows nothing.
package com.briberia.densite.tools.streaming.ui;

import javax.swing.JPanel;

public class AudioScaleControl extends JPanel {
	private static final long serialVersionUID = 1L;

	public AudioScaleControl(Object audioScale, AudioScaleControlParent parent) {
	}
}
