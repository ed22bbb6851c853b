// Stand-in for the iControl client's Slider3 bean: only the members the card code calls.
package com.briberia.icontrol.beans.view;

import javax.swing.JPanel;

public class Slider3 extends JPanel implements RangeControlledObject {
	private static final long serialVersionUID = 1L;

	public void killIt() {
	}
}
