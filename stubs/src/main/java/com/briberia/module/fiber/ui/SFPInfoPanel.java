// Stand-in for the maker's fiber module information panel: only the members the card code calls; it shows nothing.
package com.briberia.module.fiber.ui;

import com.briberia.densite.core.services.ui.GenericParamGui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;

public class SFPInfoPanel extends GenericParamGui {
	private static final long serialVersionUID = 1L;

	public enum ChannelCapacity { DualChannel_type_A_B }

	public SFPInfoPanel(GenericParamGuiOwner owner, ChannelCapacity capacity) {
		super(owner);
	}
}
