// Stand-in for the iControl client's AGCPanel component: only the members the card code calls.
package com.briberia.module.agc.ui;

import javax.swing.JPanel;

public class AGCPanel extends JPanel {
	private static final long serialVersionUID = 1L;
}
