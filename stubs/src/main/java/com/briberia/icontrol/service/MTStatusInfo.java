// Stand-in for the iControl host's status description (a key's _INFO): a title and its states.
package com.briberia.icontrol.service;

import java.io.Serializable;

public class MTStatusInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	/** Whether the control of the key is enabled. */
	public boolean isActive = true;
	public MTStatus[] status = new MTStatus[0];

	public MTStatusInfo() {
	}

	@Override
	public String toString() {
		return name + java.util.Arrays.toString(status);
	}
}
