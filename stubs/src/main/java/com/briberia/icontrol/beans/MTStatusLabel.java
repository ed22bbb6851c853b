// Stand-in for the iControl client's status label bean: shows the state of a status key (the label of its _INFO state).
package com.briberia.icontrol.beans;

import javax.swing.JLabel;

public class MTStatusLabel extends MTBoundBean {
	private static final long serialVersionUID = 1L;

	protected final JLabel stateLabel = new JLabel();

	public MTStatusLabel() {
		stateLabel.setFont(MTBeanConstants.fnt10);
		setControl(stateLabel);
	}

	@Override
	public void updateGui() {
		stateLabel.setText(value == null ? "" : labelOf(value));
	}

	public String getText() {
		return stateLabel.getText();
	}

	@Override
	public void setFramed(boolean framed) {
		applyFramed(framed);
	}
}
