// Stand-in for the iControl client's horizontal slider bean: the range of a key's MTSliderInfo, the number as its value.
package com.briberia.icontrol.beans;

import com.briberia.icontrol.service.MTSliderInfo;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import java.awt.BorderLayout;

/** Positions are steps from min. A user move sends a number of the kind last shown (Integer or Double). */
public class MTSliderH extends MTBoundBean {
	private static final long serialVersionUID = 1L;

	protected final JSlider slider = new JSlider(0, 100, 0);
	protected final JLabel valueLabel = new JLabel();
	private boolean filling;

	public MTSliderH() {
		slider.setOpaque(false);
		setControl(slider);
		valueLabel.setFont(MTBeanConstants.fnt10);
		add(valueLabel, BorderLayout.EAST);
		slider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				swingSliderStateChanged(e);
			}
		});
	}

	/** The Swing slider moved: a settled user move is sent. */
	public void swingSliderStateChanged(ChangeEvent e) {
		if (!filling && !slider.getValueIsAdjusting()) {
			send(toValue(slider.getValue()));
		}
	}

	private MTSliderInfo sliderInfo() {
		return info instanceof MTSliderInfo ? (MTSliderInfo) info : null;
	}

	private double step() {
		MTSliderInfo si = sliderInfo();
		return si == null || si.step <= 0 ? 1 : si.step;
	}

	private double min() {
		MTSliderInfo si = sliderInfo();
		return si == null ? 0 : si.min;
	}

	private Object toValue(int pos) {
		double v = min() + pos * step();
		if (value instanceof Double || value instanceof Float) {
			return Double.valueOf(v);
		}
		return Integer.valueOf((int) Math.round(v));
	}

	@Override
	public void updateGui() {
		filling = true;
		try {
			MTSliderInfo si = sliderInfo();
			if (si != null) {
				slider.setMaximum((int) Math.round((si.max - si.min) / step()));
			}
			if (value instanceof Number) {
				slider.setValue((int) Math.round((((Number) value).doubleValue() - min()) / step()));
				valueLabel.setText((decimals < 0 ? String.valueOf(value) : String.format("%." + decimals + "f", ((Number) value).doubleValue())) + (si != null && si.unit != null ? " " + si.unit : ""));
			}
		} finally {
			filling = false;
		}
	}

	/** Marks the nominal value on the slider. */
	public void showNominal(boolean show) {
		slider.setPaintTicks(show);
	}

	private int decimals = -1;

	/** Decimals shown for the value (-1: as the value comes). */
	public void setDecimalLength(int length) {
		decimals = length;
	}

	public JSlider getSlider() {
		return slider;
	}

	/** A user's move to a value: shown and sent to the proxy. */
	public void setSliderValue(double v) {
		slider.setValue((int) Math.round((v - min()) / step()));
	}

	@Override
	public void setFramed(boolean framed) {
		applyFramed(framed);
	}

	/** The panel the slider lays its parts in (extra controls go there too). */
	public javax.swing.JPanel getLayoutPanel() {
		return this;
	}
}
