// Stand-in for the iControl client's push button bean: a click sends 1 for its key.
package com.briberia.icontrol.beans;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class MTButton extends MTBoundBean {
	private static final long serialVersionUID = 1L;

	protected final JButton button = new JButton();

	public MTButton() {
		button.setFont(MTBeanConstants.fnt10);
		setControl(button);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				send(Integer.valueOf(1));
			}
		});
	}

	@Override
	public void updateGui() {
		if (button.getText().isEmpty() && infoName(info) != null) {
			button.setText(infoName(info));
		}
	}

	public JButton getButton() {
		return button;
	}

	@Override
	public void setFramed(boolean framed) {
		applyFramed(framed);
	}
}
