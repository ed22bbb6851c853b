// Stand-in for the iControl client's BChoice component: only the members the card code calls.
package com.briberia.icontrol.beans;

import javax.swing.JPanel;

public class BChoice extends JPanel {
	private static final long serialVersionUID = 1L;
}
