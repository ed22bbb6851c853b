// Stand-in for the maker's ALC/AGC module panel: takes the calls and does nothing visible.
package com.briberia.module.agc.ui;

import javax.swing.JPanel;

public class AGCPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public AGCPanel(Object owner) {
	}

	public AGCPanel(Object owner, int programs, boolean b1, boolean b2) {
	}

	public void setOptionText(String s) {
	}

	public void cleanUp() {
	}
}
