// Stand-in for the iControl client's toggle button bean: value 1 is pressed; a click sends 1 or 0.
package com.briberia.icontrol.beans;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

public class MTToggleButton extends MTBoundBean {
	private static final long serialVersionUID = 1L;

	protected final JToggleButton button = new JToggleButton();

	public MTToggleButton() {
		button.setFont(MTBeanConstants.fnt10);
		setControl(button);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (alwaysSelected && !button.isSelected()) {
					button.setSelected(true);
					return;
				}
				send(Integer.valueOf(button.isSelected() ? 1 : 0));
			}
		});
	}

	@Override
	public void updateGui() {
		if (button.getText().isEmpty() && infoName(info) != null) {
			button.setText(infoName(info));
		}
		if (value != null) {
			button.setSelected(intOf(value) == 1);
		}
	}

	public boolean isSelected() {
		return button.isSelected();
	}

	public void setSelected(boolean selected) {
		button.setSelected(selected);
	}

	private boolean alwaysSelected;

	/** A click on the pressed button leaves it pressed (one of a group stays chosen). */
	public void setAlwaysSelected(boolean always) {
		alwaysSelected = always;
	}

	public JToggleButton getButton() {
		return button;
	}

	@Override
	public void setFramed(boolean framed) {
		applyFramed(framed);
	}
}
