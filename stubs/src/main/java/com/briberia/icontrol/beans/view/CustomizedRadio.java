// Stand-in for the iControl client's CustomizedRadio component: only the members the card code calls.
// A titled group of radio buttons; a user's pick goes to the selection listeners.
package com.briberia.icontrol.beans.view;

import java.util.ArrayList;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class CustomizedRadio extends JPanel implements SelectableObject {
	private static final long serialVersionUID = 1L;
	private final JPanel inside = new JPanel();
	private final List<SelectionListener> listeners = new ArrayList<SelectionListener>();
	private JRadioButton[] buttons = new JRadioButton[0];

	public CustomizedRadio(String title, int rows, int cols, int[][] positions) {
		setBorder(BorderFactory.createTitledBorder(title));
		add(inside);
	}

	public JPanel getInsidePanel() {
		return inside;
	}

	public void addSelectionListener(SelectionListener l) {
		listeners.add(l);
	}

	/** Rebuilds the buttons: one per label, enabled as given. */
	public void updateGui(String[] labels, boolean[] enabled, boolean visible) {
		for (JRadioButton b : buttons)
			inside.remove(b);
		ButtonGroup group = new ButtonGroup();
		buttons = new JRadioButton[labels.length];
		for (int i = 0; i < labels.length; i++) {
			final int index = i;
			buttons[i] = new JRadioButton(labels[i]);
			buttons[i].setEnabled(enabled == null || enabled[i]);
			buttons[i].addActionListener(e -> {
				for (SelectionListener l : listeners)
					l.select(this, index);
			});
			group.add(buttons[i]);
			inside.add(buttons[i]);
		}
		setVisible(visible);
	}

	/** Selects the buttons whose entry is 1. */
	public void updateValue(int[] values) {
		for (int i = 0; i < values.length && i < buttons.length; i++)
			buttons[i].setSelected(values[i] == 1);
	}
}
