// Stand-in for the maker's AGC module panel: only the members the card code calls; it shows nothing.
package com.briberia.module.agc.ui;

import com.briberia.densite.core.services.ui.GenericParamGui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;

public class AGCPanel extends GenericParamGui {
	private static final long serialVersionUID = 1L;

	public AGCPanel(GenericParamGuiOwner owner, int programs, boolean a, boolean b, boolean c) {
		super(owner);
	}

	public void setOptionText(String text) {
	}
    public void cleanUp() { }
}
