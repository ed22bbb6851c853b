// Stand-in for the maker's loudness control feature panel: only the members the card code calls; it shows nothing.
package com.briberia.feature.loudnesslogger.ui;

import com.briberia.densite.core.services.ui.GenericParamGui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;

public class LoudnessSimpleControlPanel extends GenericParamGui {
	private static final long serialVersionUID = 1L;

	public LoudnessSimpleControlPanel(GenericParamGuiOwner owner, int programs) {
		super(owner);
	}

	public void cleanUp() {
	}
}
