// Stand-in for the iControl host's choice description (a key's _INFO): a title and its choices.
package com.briberia.icontrol.service;

import java.io.Serializable;

public class MTChoiceInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	/** Whether the control of the key is enabled. */
	public MTChoice[] choices = new MTChoice[0];
	public boolean isActive = true;

	public MTChoiceInfo() {
	}

	@Override
	public String toString() {
		return name + java.util.Arrays.toString(choices);
	}
}
