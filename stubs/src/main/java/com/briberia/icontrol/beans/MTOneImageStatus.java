// Stand-in for the iControl client's MTOneImageStatus component: only the members the card code calls.
package com.briberia.icontrol.beans;

import javax.swing.JPanel;

public class MTOneImageStatus extends JPanel {
	private static final long serialVersionUID = 1L;
}
