// Stand-in for the iControl client's FingerprintPanel component: only the members the card code calls.
package com.briberia.feature.fingerprint.ui;

import javax.swing.JPanel;

public class FingerprintPanel extends JPanel {
	private static final long serialVersionUID = 1L;
}
