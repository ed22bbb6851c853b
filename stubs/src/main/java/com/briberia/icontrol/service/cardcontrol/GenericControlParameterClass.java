// Stand-in for the iControl host's control of one card value in [min, max]: publishes card values once, relays clients' changes.
package com.briberia.icontrol.service.cardcontrol;

public class GenericControlParameterClass {
	private final int min;
	private int max;
	private final int step;
	private int current = Integer.MIN_VALUE;
	private GenericControlParameterListener listener;

	public GenericControlParameterClass(int min, int max, int step) {
		this.min = min;
		this.max = max;
		this.step = step;
	}

	public void setListener(GenericControlParameterListener listener) {
		this.listener = listener;
	}

	/** A value from the card: returned when it is new, Integer.MAX_VALUE when it is already published. */
	public int getParameterValue(int cardValue) {
		if (cardValue == current) {
			return Integer.MAX_VALUE;
		}
		current = cardValue;
		return cardValue;
	}

	/** Forgets the published value, so the next card value is published again. */
	public void reSynchronize() {
		current = Integer.MIN_VALUE;
	}

	/** A client's change ("SET", "INC", "DEC"): the new value in [min, max] goes to the listener. */
	public void setParameterValue(String type, int val) {
		int v = DensiteByteParser.getNewIntVal(type, Integer.valueOf(val), current == Integer.MIN_VALUE ? min : current, min, max);
		if (v != Integer.MAX_VALUE && listener != null) {
			listener.setParameterValue(this, v);
		}
	}

	public int getValue() {
		return current;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getStep() {
		return step;
	}

	/** The listener, given as an Object by callers that hold it so. */
	public void setListener(Object listener) {
		setListener((GenericControlParameterListener) listener);
	}

	/** A card byte, signed as the callers read it. */
	public int getParameterValue(byte cardValue) {
		return getParameterValue((int) cardValue);
	}

	/** A client's change whose value is a boxed number. */
	public void setParameterValue(String type, Object val) {
		setParameterValue(type, ((Number) val).intValue());
	}
}
