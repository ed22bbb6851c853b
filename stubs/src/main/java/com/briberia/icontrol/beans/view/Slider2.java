// Stand-in for the iControl client's Slider2 bean: only the members the card code calls.
package com.briberia.icontrol.beans.view;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

/**
 * A titled slider: a user move tells the listeners valueSelected; updateValue shows a value without
 * telling them. With a lock destination and the lock on, a user move also moves the destination.
 */
public class Slider2 extends JPanel implements RangeControlledObject {
	private static final long serialVersionUID = 1L;
	private final JSlider slider = new JSlider(0, 100, 0);
	private final JTextField text = new JTextField(6);
	private final List<RangeControlledListener> listeners = new ArrayList<RangeControlledListener>();
	private CustomizedTextProvider textProvider;
	private boolean updating;
	private Slider2 lockDestination;
	private boolean lockEnabled;

	public Slider2(boolean horizontal, String title, boolean b1, boolean b2, int i1, int i2, int i3, int i4, int i5, int i6) {
		this(horizontal, title, b1, b2, i1, i2, i3, i4, i5, i6, false);
	}

	public Slider2(boolean horizontal, String title, boolean b1, boolean b2, int i1, int i2, int i3, int i4, int i5, int i6,
			boolean b3) {
		super(new BorderLayout());
		setName(title);
		add(new JLabel(title), BorderLayout.NORTH);
		add(slider, BorderLayout.CENTER);
		add(text, BorderLayout.EAST);
		slider.addChangeListener(e -> {
			if (!updating && !slider.getValueIsAdjusting()) {
				userSelected(slider.getValue());
			}
		});
	}

	/** A user's choice of value: shown, told to the listeners, and to the locked destination. */
	public void userSelected(int v) {
		updateValue(v);
		for (RangeControlledListener l : new ArrayList<RangeControlledListener>(listeners)) {
			l.valueSelected(this, v);
		}
		if (lockEnabled && lockDestination != null && !lockDestination.updating) {
			updating = true;
			try {
				lockDestination.userSelected(v);
			} finally {
				updating = false;
			}
		}
	}

	public void addRangeControlledListener(RangeControlledListener l) {
		listeners.add(l);
	}

	public void setCustomizedTextProvider(CustomizedTextProvider p) {
		textProvider = p;
	}

	public void updateGui(double min, double max, double step, int fstep, double nominal, String unit, boolean enabled) {
		updating = true;
		slider.setMinimum((int) min);
		slider.setMaximum((int) max);
		updating = false;
		setBeanEnabled(enabled);
	}

	public void updateValue(int v) {
		updating = true;
		slider.setValue(v);
		updating = false;
		text.setText(textProvider != null ? textProvider.getCustomizedText(this, v) : String.valueOf(v));
	}

	public void updateValue(Integer v) {
		if (v != null) {
			updateValue(v.intValue());
		}
	}

	public int getValue() {
		return slider.getValue();
	}

	public int getIntValue() {
		return slider.getValue();
	}

	public JSlider getSlider() {
		return slider;
	}

	public JTextField getTextField() {
		return text;
	}

	public void setStringValue(String s) {
		text.setText(s);
	}

	public void setValueLockDestination(Slider2 destination) {
		lockDestination = destination;
	}

	public void setValueLockSource(Slider2 source) {
	}

	public void setLockEnabled(boolean enabled) {
		lockEnabled = enabled;
	}

	public void showNominal(boolean b) {
	}

	public void showMinMax(boolean b) {
	}

	public void setSendModeOnly(boolean b) {
	}

	public void setBeanEnabled(boolean b) {
		slider.setEnabled(b);
		text.setEnabled(b);
	}

	public void setMinMaxInversed(boolean inversed) {
		slider.setInverted(inversed);
	}

	public void killIt() {
		listeners.clear();
	}
}
