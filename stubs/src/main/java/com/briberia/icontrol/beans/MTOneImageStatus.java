// Stand-in for the iControl client's one-image status bean: shows the state of a status key (the label of its _INFO state).
package com.briberia.icontrol.beans;

import javax.swing.JLabel;

public class MTOneImageStatus extends MTBoundBean {
	private static final long serialVersionUID = 1L;

	protected final JLabel stateLabel = new JLabel();

	public MTOneImageStatus() {
		stateLabel.setFont(MTBeanConstants.fnt10);
		setControl(stateLabel);
	}

	@Override
	public void updateGui() {
		stateLabel.setText(value == null ? "" : labelOf(value));
	}

	/** Shows the state only, without the title. */
	public void setShowImageOnly(boolean imageOnly) {
		titleLabel.setVisible(!imageOnly);
	}

	/** The host's image-before-text order (the stand-in shows the state's label only). */
	public void setShowImageFirst(boolean first) {
	}

	public String getText() {
		return stateLabel.getText();
	}

	@Override
	public void setFramed(boolean framed) {
		applyFramed(framed);
	}


	public void setImageAlignment(int alignment) {
		stateLabel.setHorizontalAlignment(alignment);
	}
}
