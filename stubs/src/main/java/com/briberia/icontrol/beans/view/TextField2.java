// Stand-in for the iControl client's titled text field: a plain text field that reports the committed text.
// timeout(..) puts back the last text set on it.
package com.briberia.icontrol.beans.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TextField2 extends JPanel {
	private static final long serialVersionUID = 1L;

	/** Hears the text committed (Enter) in a field. */
	public interface Listener {
		void selectText(TextField2 source, String text);
	}

	private final JTextField field;
	private Listener listener;
	private String lastText = "";

	public TextField2(boolean framed, int type, int columns, String title, String text) {
		super(new BorderLayout());
		field = new JTextField(text, columns);
		if (title != null)
			add(new JLabel(title), BorderLayout.WEST);
		add(field, BorderLayout.CENTER);
		field.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (listener != null)
					listener.selectText(TextField2.this, field.getText());
			}
		});
	}

	public TextField2(boolean framed, int type, int columns, Object d, String label, Object e) {
		this(framed, type, 12, label, null);
	}

	public void setListener(Listener l) {
		listener = l;
	}

	public void setKeyTypeColor(Color c) {
		field.setForeground(c);
	}

	public void setText(String text) {
		lastText = text;
		field.setText(text);
	}

	public String getText() {
		return field.getText();
	}

	public void killIt() {
		listener = null;
	}

	public JTextField getTextField() {
		return field;
	}

	public void setTextFocusLostEnabled(boolean enabled) {
	}

	public void timeout(int delay) {
		field.setText(lastText);
	}


	/** As above; label before the field, inside the inset's margins (the first object is not used by the callers). */
	public TextField2(boolean framed, int type, int columns, Object unused, String label, String text, javax.swing.JPanel inset) {
		this(framed, type, columns, label, text);
		if (inset != null)
			setBorder(inset.getBorder());
	}
}
