// Stand-in for the iControl host's ToggleGroup bean: only the members the card code calls.
package com.briberia.icontrol.beans.view;

import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/** A row of toggle buttons, one selected; a user click goes to the listener. */
public class ToggleGroup extends JPanel implements SelectableObject {
    private final JToggleButton[] buttons;
    private final ButtonGroup group = new ButtonGroup();
    private SelectionListener listener;

    public ToggleGroup(String title, int count, boolean vertical, boolean framed) {
        super(vertical ? new GridLayout(count, 1) : new GridLayout(1, count));
        if (title != null)
            setBorder(BorderFactory.createTitledBorder(title));
        buttons = new JToggleButton[count];
        for (int i = 0; i < count; i++) {
            final int idx = i;
            buttons[i] = new JToggleButton();
            buttons[i].addActionListener(e -> {
                if (listener != null)
                    listener.select(this, idx);
            });
            group.add(buttons[i]);
            add(buttons[i]);
        }
    }

    public void addSelectionListener(SelectionListener l) { listener = l; }

    public void killIt() { listener = null; }

    public void updateGui(String[] labels, boolean[] enabled, boolean editable) {
        for (int i = 0; i < buttons.length; i++) {
            if (labels != null && i < labels.length)
                buttons[i].setText(labels[i]);
            buttons[i].setEnabled(editable && (enabled == null || i >= enabled.length || enabled[i]));
        }
    }

    /** Shows value[0] as selected; null or -1 shows none. No listener is told. */
    public void updateValue(int[] value) {
        int index = value == null || value.length == 0 ? -1 : value[0];
        if (index >= 0 && index < buttons.length)
            buttons[index].setSelected(true);
        else
            group.clearSelection();
    }

    public void setFramed(boolean framed) { setBorder(framed ? BorderFactory.createEtchedBorder() : getBorder()); }

    public ToggleGroup(String title, int count, boolean vertical) { this(title, count, vertical, false); }
}
