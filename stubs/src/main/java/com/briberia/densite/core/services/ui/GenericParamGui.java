// Stand-in for the iControl client's module panel base (GenericParamGui): only the members the card code calls.
package com.briberia.densite.core.services.ui;

import javax.swing.JPanel;

public class GenericParamGui extends JPanel {
	private static final long serialVersionUID = 1L;
	protected final GenericParamGuiOwner owner;

	public GenericParamGui(GenericParamGuiOwner owner) {
		this.owner = owner;
	}
}
