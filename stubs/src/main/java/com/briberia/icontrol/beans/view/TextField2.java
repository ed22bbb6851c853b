// Stand-in for the iControl host's TextField2 bean: only the members the card code calls.
package com.briberia.icontrol.beans.view;

import java.awt.BorderLayout;
import java.awt.Color;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** A labelled text field; Enter hands the typed text to its listener. */
public class TextField2 extends JPanel {
    /** Told of the text a user entered. */
    public interface Listener {
        void selectText(TextField2 source, String text);
    }

    private final JTextField field = new JTextField();
    private Listener listener;
    private String shown = "";
    private Color normalColor;

    public TextField2(boolean framed, int labelWidth, int fieldWidth, Object format, String label) {
        this(framed, labelWidth, fieldWidth, format, label, null);
    }

    public TextField2(boolean framed, int labelWidth, int fieldWidth, Object format, String label, Object extra) {
        super(new BorderLayout());
        if (label != null)
            add(new JLabel(label), BorderLayout.WEST);
        add(field, BorderLayout.CENTER);
        normalColor = field.getForeground();
        field.addActionListener(e -> {
            if (listener != null)
                listener.selectText(this, field.getText());
        });
    }

    public JTextField getTextField() { return field; }

    public void setListener(Listener l) { listener = l; }

    /** Colour of the text while the user is typing. */
    public void setKeyTypeColor(Color c) { field.setForeground(c); }

    /** Shows a value received from the card. */
    public void setText(String text) {
        shown = text == null ? "" : text;
        field.setText(shown);
        if (normalColor != null)
            field.setForeground(normalColor);
    }

    public String getText() { return field.getText(); }

    /** Ends the edit: the field goes back to the last value received. */
    public void timeout(int id) { field.setText(shown); }

    public void killIt() { listener = null; }
}
