// Stand-in for the iControl client's tabbed pane look: plain Swing tabs with the given content insets.
package com.briberia.icontrol.common.gui.plaf;

import java.awt.Insets;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class InsetsTabbedPaneUI extends BasicTabbedPaneUI {
	private final Insets insets;

	public InsetsTabbedPaneUI(Insets insets) {
		this.insets = insets;
	}

	protected Insets getContentBorderInsets(int tabPlacement) {
		return insets;
	}
}
