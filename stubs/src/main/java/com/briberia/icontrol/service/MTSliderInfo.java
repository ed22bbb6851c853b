// Stand-in for the iControl host's slider description (a key's _INFO): range, step, nominal value and unit.
package com.briberia.icontrol.service;

import java.io.Serializable;

public class MTSliderInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	/** Whether the control of the key is enabled. */
	public boolean isActive = true;
	public double min;
	public double max;
	public double step;
	public int fstep;
	public double nominal;
	public String unit;
	public String key;
	public int type;

	public MTSliderInfo() {
	}

	public MTSliderInfo(String name, double min, double max, double step, int fstep, double nominal, String unit) {
		this.name = name;
		this.min = min;
		this.max = max;
		this.step = step;
		this.fstep = fstep;
		this.nominal = nominal;
		this.unit = unit;
	}

	@Override
	public String toString() {
		return name + " [" + min + ".." + max + "] " + unit;
	}
}
