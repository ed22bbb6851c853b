// Stand-in for the iControl host's AFDSelectionPanel: only the members the card code calls.
package com.briberia.icontrol.panel.tools.afd;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/** A grid of AFD codes: one is "real" (what the card reports), one may be armed by the user. */
public class AFDSelectionPanel extends JPanel {
    private static final int COUNT = 9;
    private final JToggleButton[] buttons = new JToggleButton[COUNT];
    private int real = -1;
    private int armed = -1;
    private AFDSelectionListener listener;
    private JDialog dialog;

    public AFDSelectionPanel(int type, boolean showApply) {
        super(new BorderLayout());
        JPanel grid = new JPanel(new GridLayout(3, 3));
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < COUNT; i++) {
            final int idx = i;
            buttons[i] = new JToggleButton("AFD " + (i + 1));
            buttons[i].addActionListener(e -> armed = idx);
            group.add(buttons[i]);
            grid.add(buttons[i]);
        }
        add(grid, BorderLayout.CENTER);
        if (showApply) {
            JButton apply = new JButton("Apply");
            apply.addActionListener(e -> {
                if (listener != null)
                    listener.afdApply(this);
            });
            add(apply, BorderLayout.SOUTH);
        }
    }

    public void setAFDSelectionListener(AFDSelectionListener l) { listener = l; }

    public int getArmedPanelIndex() { return armed; }

    public int getRealSelectedIndex() { return real; }

    public void setRealSelectedIndex(int idx) { real = idx; }

    /** Arms the choice the card reports again. */
    public void refreshSelectedIndex() {
        armed = real;
        if (real >= 0 && real < COUNT)
            buttons[real].setSelected(true);
    }

    /** Shows the panel in a modal dialog and returns when it is closed. */
    public void showDialog(Component parent, String title, int value, int width, int height) {
        refreshSelectedIndex();
        dialog = new JOptionPane(this, JOptionPane.PLAIN_MESSAGE).createDialog(parent, title);
        dialog.setSize(width, height);
        dialog.setVisible(true);
    }

    public void cleanUp() {
        listener = null;
        if (dialog != null)
            dialog.dispose();
        dialog = null;
    }
}
