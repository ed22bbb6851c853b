// Stand-in for the iControl client's YCbCrPaletteBasic component: only the members the card code calls.
package com.briberia.icontrol.beans.color;

import javax.swing.JPanel;

public class YCbCrPaletteBasic extends JPanel {
	private static final long serialVersionUID = 1L;
}
