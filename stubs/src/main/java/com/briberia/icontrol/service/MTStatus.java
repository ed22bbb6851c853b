// Stand-in for the iControl host's status: one state of a status parameter (label, image, level).
package com.briberia.icontrol.service;

import java.io.Serializable;

public class MTStatus implements Serializable {
	private static final long serialVersionUID = 1L;

	public String label;
	public String image;
	public String message;
	public int status;
	/** The text the card's remote control panel shows. */
	public String rcpVal;

	/** The second text is also the remote panel's text; the message starts as the label. */
	public MTStatus(String label, String image, int status) {
		this.label = label;
		this.image = image;
		this.status = status;
		this.message = label;
		this.rcpVal = image;
	}

	public MTStatus(String label, String image, String message, int status) {
		this(label, image, status);
		this.message = message;
	}

	@Override
	public String toString() {
		return label;
	}
}
