// Stand-in for the iControl host's RGB procamp helper (RGBGenericProcampClass): only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

import com.briberia.icontrol.service.MTParameter;
import java.util.Map;

/**
 * Keeps the G, B and R gains the card reports (offset so that they run from 0 to max - min) and
 * turns a client change of one gain, of all gains or of the saturation into the three gains the
 * listener sends. All follows G; saturation is the mean of B and R.
 */
public class RGBGenericProcampClass implements java.io.Serializable {
	private final int range;
	private int g, b, r;
	private boolean batch;
	private transient RGBGenericProcampListener listener;

	public RGBGenericProcampClass(int min, int max) {
		range = max - min;
	}

	public void setListener(RGBGenericProcampListener l) {
		listener = l;
	}

	public void setBatchSending(boolean on) {
		batch = on;
	}

	private static MTParameter p(int v) {
		return new MTParameter(Integer.valueOf(v), 1, true, 1);
	}

	public MTParameter getGGain(int v) {
		g = v;
		return p(v);
	}

	public MTParameter getBGain(int v) {
		b = v;
		return p(v);
	}

	public MTParameter getRGain(int v) {
		r = v;
		return p(v);
	}

	public MTParameter getAll() {
		return p(g);
	}

	public MTParameter getSat() {
		return p((b + r) / 2);
	}

	public MTParameter getAllInfo(Map params, String key) {
		return null;
	}

	public MTParameter getSatIinfo(Map params, String key) {
		return null;
	}

	private int next(String type, Object val, int cur) {
		return DensiteByteParser.getNewIntVal(type, val, cur, 0, range);
	}

	private void send(int ng, int nb, int nr) {
		if (listener != null && !batch)
			listener.setGBRValues(ng, nb, nr);
	}

	public void setGGain(String type, Object val) {
		int v = next(type, val, g);
		if (v != Integer.MAX_VALUE)
			send(v, b, r);
	}

	public void setBGain(String type, Object val) {
		int v = next(type, val, b);
		if (v != Integer.MAX_VALUE)
			send(g, v, r);
	}

	public void setRGain(String type, Object val) {
		int v = next(type, val, r);
		if (v != Integer.MAX_VALUE)
			send(g, b, v);
	}

	public void setAll(String type, Object val) {
		int v = next(type, val, g);
		if (v != Integer.MAX_VALUE)
			send(v, Math.max(0, Math.min(range, b + v - g)), Math.max(0, Math.min(range, r + v - g)));
	}

	public void setSat(String type, Object val) {
		int s = (b + r) / 2;
		int v = next(type, val, s);
		if (v != Integer.MAX_VALUE)
			send(g, Math.max(0, Math.min(range, b + v - s)), Math.max(0, Math.min(range, r + v - s)));
	}
}
