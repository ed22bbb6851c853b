// Stand-in for the iControl host's CustomizedRadio: only the members the card code calls.
package com.briberia.icontrol.beans.view;

import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** Radio buttons at the given grid places: a user click tells the listeners select(this, index). */
public class CustomizedRadio extends JPanel implements SelectableObject {
	private static final long serialVersionUID = 1L;
	private final List<SelectionListener> listeners = new ArrayList<SelectionListener>();
	private final List<JRadioButton> buttons = new ArrayList<JRadioButton>();
	private final JPanel inside;

	public CustomizedRadio(int rows, int cols, int[][] places) {
		inside = new JPanel(new MTGridLayout(rows, cols));
		add(inside);
		ButtonGroup group = new ButtonGroup();
		for (int i = 0; i < places.length; i++) {
			final int idx = i;
			JRadioButton b = new JRadioButton();
			b.addActionListener(e -> {
				for (SelectionListener l : new ArrayList<SelectionListener>(listeners)) {
					l.select(this, idx);
				}
			});
			group.add(b);
			buttons.add(b);
			inside.add(b, new MTGridLayoutConstraint(places[i][0], places[i][1], 1, 1));
		}
	}

	public JPanel getInsidePanel() {
		return inside;
	}

	public void addSelectionListener(SelectionListener l) {
		if (l != null) {
			listeners.add(l);
		}
	}

	public void updateGui(String[] names, boolean[] enabled, boolean enable) {
		for (int i = 0; i < buttons.size(); i++) {
			if (names != null && i < names.length) {
				buttons.get(i).setText(names[i]);
			}
			buttons.get(i).setEnabled(enable && (enabled == null || i >= enabled.length || enabled[i]));
		}
	}

	/** Shows v[0] as the selected button, without telling the listeners. */
	public void updateValue(int[] v) {
		if (v != null && v.length > 0 && v[0] >= 0 && v[0] < buttons.size()) {
			buttons.get(v[0]).setSelected(true);
		}
	}

	public void killIt() {
		listeners.clear();
	}
}
