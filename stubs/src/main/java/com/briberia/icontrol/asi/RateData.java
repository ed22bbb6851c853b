// Stand-in for the iControl ASI rate record: the bitrate of one PID (or a summary) of one input.
package com.briberia.icontrol.asi;

import java.io.Serializable;

public class RateData implements Serializable {
	private static final long serialVersionUID = 1L;

	public int io;
	public int id;
	public String name;
	public int type;
	public int current;
	public int min;
	public int max;
	public int percentage;

	@Override
	public String toString() {
		return name + "(" + id + ")=" + current;
	}
}
