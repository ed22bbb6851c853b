// Stand-in for the iControl host's fingerprint panel (FingerprintPanel): only the members the card code calls.
package com.briberia.feature.fingerprint.ui;

import javax.swing.JPanel;

public class FingerprintPanel extends JPanel {
}
