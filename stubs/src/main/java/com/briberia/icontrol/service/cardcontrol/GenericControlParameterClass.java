// Stand-in for the iControl host's generic control parameter (GenericControlParameterClass): only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

/**
 * Holds one card value with its range. A client change (SET, INC or DEC) is worked out against the
 * held value and handed to the listener, which sends it; a card report is taken as the new value.
 */
public class GenericControlParameterClass implements java.io.Serializable {
	private final int min;
	private int max;
	private int value;
	private transient GenericControlParameterListener listener;

	public GenericControlParameterClass(int min, int max, int value) {
		this.min = min;
		this.max = max;
		this.value = value;
	}

	public void setListener(GenericControlParameterListener l) {
		listener = l;
	}

	public void setMax(int m) {
		max = m;
	}

	public int getValue() {
		return value;
	}

	/** Takes a value reported by the card and returns it for publishing. */
	public int getParameterValue(int cardValue) {
		value = cardValue;
		return cardValue;
	}

	public void setParameterValue(String type, int v) {
		int n = DensiteByteParser.getNewIntVal(type, v, value, min, max);
		if (n != Integer.MAX_VALUE && listener != null)
			listener.setParameterValue(this, n);
	}
}
