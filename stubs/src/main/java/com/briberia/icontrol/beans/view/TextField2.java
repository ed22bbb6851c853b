// Stand-in for the iControl client's titled text field: a plain text field that reports the committed text.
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
	private String shown;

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

	/** The form with a label before the field (title and text of the field as given). */
	public TextField2(boolean framed, int type, int columns, Object format, String title, Object text) {
		this(framed, type, columns, title, text == null ? null : text.toString());
	}

	public void setListener(Listener l) {
		listener = l;
	}

	public void setKeyTypeColor(Color c) {
		field.setForeground(c);
	}

	public void setText(String text) {
		shown = text;
		field.setText(text);
	}

	public String getText() {
		return field.getText();
	}

	/** Ends the user's edit: the field shows the last text set again. */
	public void timeout(int id) {
		field.setText(shown);
	}

	public void killIt() {
		listener = null;
	}

	public JTextField getTextField() {
		return field;
	}
}
