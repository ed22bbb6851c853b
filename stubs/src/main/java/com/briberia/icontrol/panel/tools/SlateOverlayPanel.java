// Stand-in for the iControl client's SlateOverlayPanel component: only the members the card code calls.
package com.briberia.icontrol.panel.tools;

import javax.swing.JPanel;

public class SlateOverlayPanel extends JPanel {
	private static final long serialVersionUID = 1L;
}
