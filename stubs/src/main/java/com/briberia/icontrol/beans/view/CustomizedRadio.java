// Stand-in for the iControl host's CustomizedRadio bean: only the members the card code calls.
package com.briberia.icontrol.beans.view;

import java.awt.GridLayout;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Radio buttons laid out in a grid at the given positions; the panel sets labels and the selected
 * index, a user click goes to the listener.
 */
public class CustomizedRadio extends JPanel implements SelectableObject {
    private final JRadioButton[] buttons;
    private final ButtonGroup group = new ButtonGroup();
    private SelectionListener listener;

    public CustomizedRadio(String title, int cols, int rows, int[][] positions) {
        this(cols, rows, positions);
        if (title != null)
            setBorder(BorderFactory.createTitledBorder(title));
    }

    public CustomizedRadio(int cols, int rows, int[][] positions) {
        super(new GridLayout(Math.max(rows, 1), Math.max(cols, 1)));
        buttons = new JRadioButton[positions.length];
        for (int i = 0; i < buttons.length; i++) {
            final int idx = i;
            buttons[i] = new JRadioButton();
            buttons[i].addActionListener(e -> {
                if (listener != null)
                    listener.select(this, idx);
            });
            group.add(buttons[i]);
            add(buttons[i]);
        }
    }

    /** The panel holding the buttons (the card adds its own controls to it). */
    public JPanel getInsidePanel() { return this; }

    public void addSelectionListener(SelectionListener l) { listener = l; }

    public void updateGui(String[] labels, boolean[] enabled, boolean editable) {
        for (int i = 0; i < buttons.length; i++) {
            if (labels != null && i < labels.length)
                buttons[i].setText(labels[i]);
            buttons[i].setEnabled(editable && (enabled == null || i >= enabled.length || enabled[i]));
        }
    }

    /** Shows index as selected (-1: none) without telling the listener. */
    public void updateIndex(int index) {
        if (index >= 0 && index < buttons.length)
            buttons[index].setSelected(true);
        else
            group.clearSelection();
    }

    public void updateValue(int[] value) { updateIndex(value == null || value.length == 0 ? -1 : value[0]); }

    public void setVisibleRadioButton(int index, boolean visible) { buttons[index].setVisible(visible); }

    public void killIt() { listener = null; }
}
