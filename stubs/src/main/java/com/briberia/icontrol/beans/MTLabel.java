// Stand-in for the iControl client's label bean: shows the state of a status key (the label of its _INFO state).
package com.briberia.icontrol.beans;

import javax.swing.JLabel;

public class MTLabel extends MTBoundBean {
	private static final long serialVersionUID = 1L;

	protected final JLabel stateLabel = new JLabel();

	public MTLabel() {
		stateLabel.setFont(MTBeanConstants.fnt10);
		setControl(stateLabel);
	}

	@Override
	public void updateGui() {
		stateLabel.setText(value == null ? "" : labelOf(value));
	}

	/** Horizontal position of the text (a SwingConstants value). */
	public void setHPosition(int position) {
		stateLabel.setHorizontalAlignment(position);
	}

	public String getText() {
		return stateLabel.getText();
	}

	@Override
	public void setFramed(boolean framed) {
		applyFramed(framed);
	}
}
