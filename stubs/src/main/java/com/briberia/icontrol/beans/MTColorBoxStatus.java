// Stand-in for the iControl client's colour box status bean: shows the state of a status key.
package com.briberia.icontrol.beans;

public class MTColorBoxStatus extends MTOneImageStatus {
	private static final long serialVersionUID = 1L;

	/** Colours by state level (the stand-in shows the state's label). */
	public void useDefaultColors() {
	}
}
