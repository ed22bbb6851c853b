// Stand-in for the maker's fiber module info panel: a plain titled panel on the card panel.
package com.briberia.module.fiber.ui;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class SFPInfoPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public enum ChannelCapacity {
		SingleChannel, DualChannel
	}

	public SFPInfoPanel(JPanel owner, ChannelCapacity capacity, int line, int col, int rows, int cols) {
		setBorder(BorderFactory.createTitledBorder("SFP"));
	}
}
