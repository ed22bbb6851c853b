// Stand-in for the iControl client's SpinButton2 component: only the members the card code calls.
// A plain spinner that reports a user's choice to its range listeners and shows values set on it.
package com.briberia.icontrol.beans.view;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;

public class SpinButton2 extends JPanel implements RangeControlledObject {
	private static final long serialVersionUID = 1L;
	protected final JSpinner spinner = new JSpinner();
	protected final List<RangeControlledListener> listeners = new ArrayList<RangeControlledListener>();
	private boolean updating;

	public SpinButton2(boolean showLabel, String label, boolean a, boolean b, int c, int d, int e, int f, int g, int h) {
		if (label != null)
			add(new JLabel(label));
		add(spinner);
		spinner.addChangeListener(ev -> {
			if (!updating)
				for (RangeControlledListener l : listeners)
					l.valueSelected(this, (Integer) spinner.getValue());
		});
	}

	public void addRangeControlledListener(RangeControlledListener l) {
		listeners.add(l);
	}

	public void updateValue(int value) {
		updating = true;
		spinner.setValue(value);
		updating = false;
	}

	/** Takes the range of a key's _INFO (min, max, step). */
	public void updateGui(double min, double max, double step, int fstep, double nominal, String unit, boolean showUnit) {
		updating = true;
		Object v = spinner.getValue();
		int cur = v instanceof Integer ? (Integer) v : (int) min;
		spinner.setModel(new javax.swing.SpinnerNumberModel(Math.max((int) min, Math.min((int) max, cur)), (int) min, (int) max, Math.max(1, (int) step)));
		updating = false;
	}

	public void killIt() {
		listeners.clear();
	}
}
