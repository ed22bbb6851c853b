// Stand-in for the iControl client's Slider2 component: only the members the card code calls.
package com.briberia.icontrol.beans.view;

import javax.swing.JPanel;

public class Slider2 extends JPanel {
	private static final long serialVersionUID = 1L;
}
