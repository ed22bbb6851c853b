// Stand-in for the iControl client's AlmPlayer component: only the members the card code calls.
package com.briberia.densite.tools.streaming.ui;

import javax.swing.JPanel;

public class AlmPlayer extends JPanel {
	private static final long serialVersionUID = 1L;
}
