// Stand-in for the maker's fiber module info panel: a plain titled panel on the card panel; it shows nothing more.
package com.briberia.module.fiber.ui;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import com.briberia.densite.core.services.ui.GenericParamGui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;

public class SFPInfoPanel extends GenericParamGui {
	private static final long serialVersionUID = 1L;

	public enum ChannelCapacity {
		SingleChannel, DualChannel, DualChannel_type_A_B
	}

	public SFPInfoPanel(GenericParamGuiOwner owner, ChannelCapacity capacity) {
		super(owner);
		setBorder(BorderFactory.createTitledBorder("SFP"));
	}

	public SFPInfoPanel(JPanel owner, ChannelCapacity capacity, int line, int col, int rows, int cols) {
		super(owner instanceof GenericParamGuiOwner ? (GenericParamGuiOwner) owner : null);
		setBorder(BorderFactory.createTitledBorder("SFP"));
	}

	public SFPInfoPanel(Object owner) {
		super(owner instanceof GenericParamGuiOwner ? (GenericParamGuiOwner) owner : null);
		setBorder(BorderFactory.createTitledBorder("SFP"));
	}
}
