// Stand-in for the iControl host's InsetPanel: only the members the card code calls.
package com.briberia.icontrol.beans;

import java.awt.Insets;
import javax.swing.JPanel;

/** A panel with fixed insets. */
public class InsetPanel extends JPanel {
    private final Insets insets;

    public InsetPanel(int top, int left, int bottom, int right) {
        insets = new Insets(top, left, bottom, right);
    }

    public Insets getInsets() { return insets; }

	private static final long serialVersionUID = 1L;
}
