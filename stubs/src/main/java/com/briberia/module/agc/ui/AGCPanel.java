// Stand-in for the maker's AGC module panel: only the members the card code calls; it shows nothing.
package com.briberia.module.agc.ui;

import com.briberia.densite.core.services.ui.GenericParamGui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;

public class AGCPanel extends GenericParamGui {
	private static final long serialVersionUID = 1L;

	public AGCPanel(GenericParamGuiOwner owner, int programs, boolean a, boolean b, boolean c) {
		super(owner);
	}

	public AGCPanel(GenericParamGuiOwner owner, int programs, boolean a, boolean b) {
		super(owner);
	}

	public AGCPanel(GenericParamGuiOwner owner) {
		super(owner);
	}

	public void setOptionText(String text) {
	}
    public void cleanUp() { }

	/** For a card panel that is no module-panel owner: the panel then builds no beans. */
	public AGCPanel(Object owner) {
		this(owner, 8, false, false);
	}

	public AGCPanel(Object owner, int programs, boolean a, boolean b) {
		this(owner instanceof GenericParamGuiOwner ? (GenericParamGuiOwner) owner : null, programs, a, b);
	}
}
