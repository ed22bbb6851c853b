// Stand-in for the iControl client's CheckBox2 bean: only the members the card code calls.
package com.briberia.icontrol.beans.view;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** A check box: a user click tells the listeners select(this, 0 or 1); updateValue shows a state without telling them. */
public class CheckBox2 extends JPanel implements SelectableObject {
	private static final long serialVersionUID = 1L;
	private final JCheckBox box;
	private final List<SelectionListener> listeners = new ArrayList<SelectionListener>();
	private boolean updating;

	public CheckBox2(String text, int i1, int i2, int i3, int i4, boolean b, Object extra) {
		super(new BorderLayout());
		box = new JCheckBox(text);
		add(box, BorderLayout.CENTER);
		box.addActionListener(e -> {
			if (!updating) {
				for (SelectionListener l : new ArrayList<SelectionListener>(listeners)) {
					l.select(this, box.isSelected() ? 1 : 0);
				}
			}
		});
	}

	public void addSelectionListener(SelectionListener l) {
		if (l != null) {
			listeners.add(l);
		}
	}

	public void updateGui(String[] names, boolean[] enabled, boolean enable) {
		box.setEnabled(enable);
	}

	public void updateValue(int[] v) {
		if (v != null && v.length > 0) {
			updateIndex(v[0]);
		}
	}

	public void updateIndex(int v) {
		updating = true;
		box.setSelected(v == 1);
		updating = false;
	}

	public int getIntValue() {
		return box.isSelected() ? 1 : 0;
	}

	public JCheckBox getCheckBox() {
		return box;
	}

	public void setCheckBoxText(String s) {
		box.setText(s);
	}

	public void killIt() {
		listeners.clear();
	}
}
