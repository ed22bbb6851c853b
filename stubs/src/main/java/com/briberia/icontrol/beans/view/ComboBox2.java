// Stand-in for the iControl host's ComboBox2 bean: only the members the card code calls.
package com.briberia.icontrol.beans.view;

import java.awt.BorderLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A labelled combo box: the panel sets its items and index; a user choice goes to the listener. */
public class ComboBox2 extends JPanel implements SelectableObject {
    private final JComboBox<String> combo = new JComboBox<>();
    private SelectionListener listener;
    private boolean updating;

    public ComboBox2(boolean framed, int labelWidth, int comboWidth, Object format, String label) {
        super(new BorderLayout());
        if (label != null)
            add(new JLabel(label), BorderLayout.WEST);
        add(combo, BorderLayout.CENTER);
        combo.addActionListener(e -> {
            if (!updating && listener != null && combo.getSelectedIndex() >= 0)
                listener.select(this, combo.getSelectedIndex());
        });
    }

    public JComboBox getComboBox() { return combo; }

    public void addSelectionListener(SelectionListener l) { listener = l; }

    /** New items; enabled per item is not shown by this stand-in. */
    public void updateGui(String[] items, boolean[] enabled, boolean editable) {
        updating = true;
        combo.removeAllItems();
        if (items != null)
            for (String s : items)
                combo.addItem(s);
        combo.setEnabled(editable);
        updating = false;
    }

    /** Shows index (-1: none) without telling the listener. */
    public void updateIndex(int index) {
        updating = true;
        combo.setSelectedIndex(index < combo.getItemCount() ? index : -1);
        updating = false;
    }

    public void killIt() { listener = null; }

    /** Shows value[0] (null or empty: none) without telling the listener. */
    public void updateValue(int[] value) {
        updateIndex(value == null || value.length == 0 ? -1 : value[0]);
    }
}
