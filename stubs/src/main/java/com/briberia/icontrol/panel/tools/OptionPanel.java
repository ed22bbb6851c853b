// Stand-in for the iControl client's option (licence key) panel: only the members the card code calls.
// It shows the option state and hands a typed key to its listener; it never judges a key.
package com.briberia.icontrol.panel.tools;

import java.awt.GridLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * A software-option panel: the option text, the state the card reports and a field for a licence
 * key. The key typed is handed to the listener as it is; the state shown changes only through
 * setOptionEnabled, that is from what the card reports.
 */
public class OptionPanel extends JPanel {
    private String activation, option, warning, activated, notActivated;
    private String serialNumber = "";
    private final JLabel state = new JLabel();
    private final JTextArea text = new JTextArea();
    private final JTextField key = new JTextField();
    private OptionPanelListener listener;
    private final JButton apply = new JButton("Apply");
    private boolean enabled;

    public OptionPanel(int rows, int cols, String activation, String option, String warning,
                       String activated, String notActivated) {
        super(new GridLayout(0, 1));
        text.setEditable(false);
        text.setLineWrap(true);
        add(text);
        add(state);
        add(key);
        apply.addActionListener(e -> {
            if (listener != null)
                listener.sendOptionKeyMessage(this, key.getText());
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> {
            if (listener != null)
                listener.cancelOption(this);
        });
        add(apply);
        add(cancel);
        setTexts(new String[]{activation, option, warning, activated, notActivated});
    }

    /** activation title, option text, disable warning, activated text, not-activated text. */
    public void setTexts(String[] t) {
        activation = t[0]; option = t[1]; warning = t[2]; activated = t[3]; notActivated = t[4];
        refresh();
    }

    public void setSerialNumber(String s) { serialNumber = s == null ? "" : s; refresh(); }

    public void setOptionEnabled(boolean on) { enabled = on; refresh(); }

    /** The listener (a panel that is no OptionPanelListener hears nothing). */
    public void setOptionPanelListener(Object l) { listener = l instanceof OptionPanelListener ? (OptionPanelListener) l : null; }

    /** The text shown while the option is active. */
    public void setTextActivated(String s) { activated = s; refresh(); }

    public JButton getEnableButton() { return apply; }

    public JTextField getTextFieldKey() { return key; }

    private void refresh() {
        text.setText(option + serialNumber);
        state.setText(enabled ? activated : notActivated);
        state.setToolTipText(enabled ? warning : activation);
    }
}
