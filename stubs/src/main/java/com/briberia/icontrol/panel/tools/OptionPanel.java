// Stand-in for the iControl client's option (licence key) panel: only the members the card code calls.
// It shows the option state and hands a typed key to its listener; it never judges a key.
package com.briberia.icontrol.panel.tools;

import java.awt.BorderLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class OptionPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private final String activeText;
	private final String inactiveText;
	private final JLabel state = new JLabel();
	private final JLabel serial = new JLabel();
	private final JTextField key = new JTextField(20);
	private OptionPanelListener listener;

	public OptionPanel(int rows, int cols, String title, String text, String warning, String activeText, String inactiveText) {
		super(new BorderLayout());
		this.activeText = activeText;
		this.inactiveText = inactiveText;
		add(new JLabel(title), BorderLayout.NORTH);
		JPanel center = new JPanel();
		center.add(serial);
		center.add(key);
		JButton send = new JButton("Send");
		send.addActionListener(e -> {
			if (listener != null)
				listener.sendOptionKeyMessage(this, key.getText());
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> {
			if (listener != null)
				listener.cancelOption(this);
		});
		center.add(send);
		center.add(cancel);
		add(center, BorderLayout.CENTER);
		add(state, BorderLayout.SOUTH);
		setOptionEnabled(false);
	}

	public void setOptionPanelListener(OptionPanelListener listener) {
		this.listener = listener;
	}

	public void setOptionEnabled(boolean enabled) {
		state.setText(enabled ? activeText : inactiveText);
	}

	public void setSerialNumber(String serialNumber) {
		serial.setText(serialNumber);
	}
    public void setTexts(java.lang.String[] a0) { }
    public javax.swing.JButton getEnableButton() { return null; }
    public javax.swing.JTextField getTextFieldKey() { return keyField; }
    private final javax.swing.JTextField keyField = new javax.swing.JTextField();
}
