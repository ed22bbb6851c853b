// Stand-in for the iControl client's lock toggle button bean: a toggle button bound to a key.
package com.briberia.icontrol.beans;

public class MTLockToggleButton extends MTToggleButton {
	private static final long serialVersionUID = 1L;
	private int category;

	/** The lock group the button belongs to. */
	public void setCategory(int category) {
		this.category = category;
	}
}
