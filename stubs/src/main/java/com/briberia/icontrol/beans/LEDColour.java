// Stand-in for the iControl client's LED colours of a status.
package com.briberia.icontrol.beans;

import java.awt.Color;

public enum LEDColour {
	GRAY(Color.GRAY), GREEN(Color.GREEN), YELLOW(Color.YELLOW), RED(Color.RED);

	private final Color color;

	LEDColour(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}

	/** The colour of an index (0 gray, 1 green, 2 yellow, 3 red); others gray. */
	public static LEDColour fromInt(int i) {
		return i >= 0 && i < values().length ? values()[i] : GRAY;
	}
}
