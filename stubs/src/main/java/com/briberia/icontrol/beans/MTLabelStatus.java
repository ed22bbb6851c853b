// Stand-in for the iControl client's label status bean (title cells and value cells): shows the state of a status key (the label of its _INFO state).
package com.briberia.icontrol.beans;

import javax.swing.JLabel;

public class MTLabelStatus extends MTBoundBean {
	private static final long serialVersionUID = 1L;

	protected final JLabel stateLabel = new JLabel();

	public MTLabelStatus(boolean framed, int cellsForLabel, int cellsForValue) {
		stateLabel.setFont(MTBeanConstants.fnt10);
		setControl(stateLabel);
		applyFramed(framed);
		setCellsForComponents(cellsForLabel, cellsForValue);
	}

	public MTLabelStatus() {
		this(false, 1, 1);
	}

	public MTLabelStatus(boolean framed, int cellsForLabel, int cellsForValue, int style) {
		this(framed, cellsForLabel, cellsForValue);
	}

	@Override
	public void updateGui() {
		stateLabel.setText(value == null ? "" : labelOf(value));
	}

	/** The label takes the enabled state of the key's _INFO parameter (as every bean here does). */
	public void setFollowingParamInfoEnable(boolean follow) {
	}

	public JLabel getTextComponent() {
		return stateLabel;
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
