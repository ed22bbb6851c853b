// Stand-in for the iControl client's text field bean: shows the value as text, sends the typed text on Enter.
package com.briberia.icontrol.beans;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

public class MTText extends MTBoundBean {
	private static final long serialVersionUID = 1L;

	protected final JTextField field = new JTextField();

	public MTText() {
		field.setFont(MTBeanConstants.fnt10);
		setControl(field);
		field.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				send(field.getText());
			}
		});
	}

	@Override
	public void updateGui() {
		field.setText(value == null ? "" : String.valueOf(value));
	}

	public String getText() {
		return field.getText();
	}

	public JTextField getTextField() {
		return field;
	}

	/** Width of the field in characters. */
	public void setCharNumber(int n) {
		field.setColumns(n);
	}

	@Override
	public void setFramed(boolean framed) {
		applyFramed(framed);
	}
}
