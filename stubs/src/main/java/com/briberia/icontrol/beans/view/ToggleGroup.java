// Stand-in for the iControl host's ToggleGroup: only the members the card code calls.
package com.briberia.icontrol.beans.view;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

/** A row of toggle buttons, one selected: a user click tells the listeners select(this, index). */
public class ToggleGroup extends JPanel implements SelectableObject {
	private static final long serialVersionUID = 1L;
	private final List<SelectionListener> listeners = new ArrayList<SelectionListener>();
	private final List<JToggleButton> buttons = new ArrayList<JToggleButton>();

	public ToggleGroup(String[] names, int count, boolean b1, boolean b2) {
		super(new GridLayout(1, 0));
		updateGui(names, null, true);
	}

	public void addSelectionListener(SelectionListener l) {
		if (l != null) {
			listeners.add(l);
		}
	}

	/** One button per name; enabled[i] (when given) and enable set whether it can be clicked. */
	public void updateGui(String[] names, boolean[] enabled, boolean enable) {
		if (names != null) {
			removeAll();
			buttons.clear();
			for (int i = 0; i < names.length; i++) {
				final int idx = i;
				JToggleButton b = new JToggleButton(names[i]);
				b.addActionListener(e -> {
					for (SelectionListener l : new ArrayList<SelectionListener>(listeners)) {
						l.select(this, idx);
					}
				});
				buttons.add(b);
				add(b);
			}
		}
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setEnabled(enable && (enabled == null || i >= enabled.length || enabled[i]));
		}
	}

	/** Shows v[0] as the selected button, without telling the listeners. */
	public void updateValue(int[] v) {
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setSelected(v != null && v.length > 0 && v[0] == i);
		}
	}

	public void killIt() {
		listeners.clear();
	}
}
