// Stand-in for the iControl client's option panel: an option's text, the card's serial number, a key field and
// its Enable button. The key goes to the listener (and on to the card); whether the option is on comes only from
// the card (setOptionEnabled).
package com.briberia.icontrol.panel.tools;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class OptionPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JTextArea text = new JTextArea();
	private final JTextField key = new JTextField(24);
	private final JButton enable = new JButton("Enable");
	private final JLabel state = new JLabel();
	private String description, warning, activated, notActivated, serial = "";
	private OptionPanelListener listener;

	public OptionPanel(int rows, int cols, String title, String description, String warning, String activated, String notActivated) {
		super(new BorderLayout());
		setBorder(javax.swing.BorderFactory.createTitledBorder(title));
		text.setEditable(false);
		text.setLineWrap(true);
		JPanel south = new JPanel();
		south.add(state);
		south.add(key);
		south.add(enable);
		add(text, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		enable.addActionListener(e -> {
			if (listener != null) {
				listener.sendOptionKeyMessage(this, key.getText());
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> {
			if (listener != null) {
				listener.cancelOption(this);
			}
		});
		south.add(cancel);
		setTexts(new String[] { description, warning, activated, notActivated });
		setOptionEnabled(false);
	}

	/** Description, warning, activated text, not-activated text. */
	public void setTexts(String[] texts) {
		description = texts[0];
		warning = texts[1];
		activated = texts[2];
		notActivated = texts[3];
		text.setText(description + serial + "\n\n" + warning);
	}

	/** The listener (a panel that is no OptionPanelListener hears nothing). */
	public void setOptionPanelListener(Object l) {
		listener = l instanceof OptionPanelListener ? (OptionPanelListener) l : null;
	}

	public void setSerialNumber(String sn) {
		serial = sn == null ? "" : sn;
		text.setText(description + serial + "\n\n" + warning);
	}

	/** The option's state as the card reports it. */
	public void setOptionEnabled(boolean on) {
		state.setText(on ? activated : notActivated);
	}

	/** The text shown while the option is active. */
	public void setTextActivated(String s) {
		activated = s;
	}

	public JTextArea getOptionTextArea() {
		return text;
	}

	public JButton getEnableButton() {
		return enable;
	}

	public JTextField getTextFieldKey() {
		return key;
	}
}
