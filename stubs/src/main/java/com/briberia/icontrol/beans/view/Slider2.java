// Stand-in for the iControl client's Slider2 component: only the members the card code calls.
// A plain slider that reports a user's choice to its range listeners and shows values set on it.
package com.briberia.icontrol.beans.view;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

public class Slider2 extends JPanel implements RangeControlledObject {
	private static final long serialVersionUID = 1L;
	protected final JSlider slider = new JSlider();
	protected final List<RangeControlledListener> listeners = new ArrayList<RangeControlledListener>();
	private boolean updating;

	public Slider2(boolean showLabel, String label, boolean a, boolean b, int c, int d, int e, int f, int g, int h, boolean i) {
		if (label != null)
			add(new JLabel(label));
		add(slider);
		slider.addChangeListener(ev -> {
			if (!updating && !slider.getValueIsAdjusting())
				for (RangeControlledListener l : listeners)
					l.valueSelected(this, slider.getValue());
		});
	}

	public void addRangeControlledListener(RangeControlledListener l) {
		listeners.add(l);
	}

	public void updateValue(int value) {
		updating = true;
		slider.setValue(value);
		updating = false;
	}

	/** Takes the range of a key's _INFO (min, max, step). */
	public void updateGui(double min, double max, double step, int fstep, double nominal, String unit, boolean showUnit) {
		updating = true;
		slider.setMinimum((int) min);
		slider.setMaximum((int) max);
		updating = false;
	}

	public void setMinMaxInversed(boolean inversed) {
		slider.setInverted(inversed);
	}

	public void killIt() {
		listeners.clear();
	}
}
