// Stand-in for the iControl client's TextField2 component: only the members the card code calls.
// A labelled text field; timeout(..) puts back the last text set on it.
package com.briberia.icontrol.beans.view;

import java.awt.Color;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TextField2 extends JPanel {
	private static final long serialVersionUID = 1L;
	private final JTextField field = new JTextField(12);
	private String lastText = "";

	public TextField2(boolean a, int b, int c, Object d, String label, Object e) {
		if (label != null)
			add(new JLabel(label));
		add(field);
	}

	public JTextField getTextField() {
		return field;
	}

	public void setText(String text) {
		lastText = text;
		field.setText(text);
	}

	public void setKeyTypeColor(Color color) {
	}

	public void setTextFocusLostEnabled(boolean enabled) {
	}

	public void timeout(int delay) {
		field.setText(lastText);
	}
}
