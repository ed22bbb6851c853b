// Stand-in for the iControl client's module-panel owner (GenericParamGuiOwner): only the members the card code calls.
package com.briberia.densite.core.services.ui;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** A card panel that builds beans for the module panels it holds. */
public interface GenericParamGuiOwner {
	JComponent insertItem(GenericParamGui source, JPanel owner, String paramId, String paramInfoId, int i, int j, int rowCnt, int colCnt, int style);

	JComponent insertItem_2(GenericParamGui source, JPanel owner, String paramId, String paramInfoId, int i, int j, int rowCnt, int colCnt, int style);
}
