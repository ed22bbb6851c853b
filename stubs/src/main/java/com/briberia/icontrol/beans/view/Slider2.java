// Stand-in for the iControl client's Slider2 bean: only the members the card code calls.
package com.briberia.icontrol.beans.view;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

/** A titled slider: a user move tells the listeners valueSelected; updateValue shows a value without telling them. */
public class Slider2 extends JPanel implements RangeControlledObject {
	private static final long serialVersionUID = 1L;
	private final JSlider slider = new JSlider(0, 100, 0);
	private final JTextField text = new JTextField(6);
	private final List<RangeControlledListener> listeners = new ArrayList<RangeControlledListener>();
	private CustomizedTextProvider textProvider;
	private boolean updating;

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
				for (RangeControlledListener l : new ArrayList<RangeControlledListener>(listeners)) {
					l.valueSelected(this, slider.getValue());
				}
			}
		});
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

	public JTextField getTextField() {
		return text;
	}

	public void setStringValue(String s) {
		text.setText(s);
	}

	public void showMinMax(boolean b) {
	}

	public void setSendModeOnly(boolean b) {
	}

	public void setBeanEnabled(boolean b) {
		slider.setEnabled(b);
		text.setEnabled(b);
	}

	public void killIt() {
		listeners.clear();
	}
}
