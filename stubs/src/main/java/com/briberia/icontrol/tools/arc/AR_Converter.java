// Stand-in for the iControl host's aspect-ratio converter (AR_Converter): only the members the card code calls.
package com.briberia.icontrol.tools.arc;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the converter values the card reports; a client set, INC or DEC of one value is handed to
 * the listener (the value under its key, and as a whole number under key + "_INT").
 */
public class AR_Converter implements AR_ConverterConstants {
	protected final Map<Object, Object> values = new HashMap<Object, Object>();
	private AR_ConverterListener listener;
	private int stepHcrop = 1, stepVcrop = 1, stepHsize = 1, stepVsize = 1;
	protected double ratio = 1.0;

	public void setListener(AR_ConverterListener l) {
		listener = l;
	}

	public void cleanup() {
		listener = null;
	}

	public void getValues(Map m) {
		values.putAll(m);
	}

	public void set(String key, double v) {
		values.put(key, Double.valueOf(v));
		if (listener != null) {
			Map<Object, Object> out = new HashMap<Object, Object>();
			out.put(key, Double.valueOf(v));
			out.put(key + "_INT", Integer.valueOf((int) Math.round(v)));
			listener.updateParameters(this, out);
		}
	}

	private double current(String key) {
		Object o = values.get(key);
		return o instanceof Number ? ((Number) o).doubleValue() : 0;
	}

	private int step(String key) {
		if (H_CROP_P.equals(key))
			return stepHcrop;
		if (V_CROP_P.equals(key))
			return stepVcrop;
		if (H_SIZE_P.equals(key))
			return stepHsize;
		if (V_SIZE_P.equals(key))
			return stepVsize;
		return 1;
	}

	public void inc(String key) {
		set(key, current(key) + step(key));
	}

	public void dec(String key) {
		set(key, current(key) - step(key));
	}

	public void setRatio(double r) {
		ratio = r;
	}

	public void setLock(String key) {
	}

	public void checkForCenters() {
	}

	public void setCenter_H(boolean b) {
	}

	public void setCenter_V(boolean b) {
	}

	public void setStep_Hcrop(int s) {
		stepHcrop = s;
	}

	public void setStep_Vcrop(int s) {
		stepVcrop = s;
	}

	public void setStep_HSize(int s) {
		stepHsize = s;
	}

	public void setStep_VSize(int s) {
		stepVsize = s;
	}

	public void setMax_Hcrop(int m) {
	}

	public void setMax_Vcrop(int m) {
	}

	public void setMax_Hsize(int m) {
	}

	public void setMax_Vsize(int m) {
	}

	public void setHmax_IN(int m) {
	}

	public void setHmax_OUT(int m) {
	}

	public void setVmax_IN(int m) {
	}

	public void setVmax_OUT(int m) {
	}

	public void setHcropWindow(int w) {
	}
}
