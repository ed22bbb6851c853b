// Stand-in for the iControl host's choice: one entry of a choice list (label, remote-panel value, active flag).
package com.briberia.icontrol.service;

import java.io.Serializable;

public class MTChoice implements Serializable {
	private static final long serialVersionUID = 1L;

	public String label;
	public String rcpVal;
	public String rcp200Val;
	public boolean active = true;

	public MTChoice(String label) {
		this(label, null, true);
	}

	public MTChoice(String label, String rcpVal, boolean active) {
		this(label, rcpVal, rcpVal, active);
	}

	public MTChoice(String label, String rcpVal, String rcp200Val, boolean active) {
		this.label = label;
		this.rcpVal = rcpVal;
		this.rcp200Val = rcp200Val;
		this.active = active;
	}

	@Override
	public String toString() {
		return label;
	}
}
