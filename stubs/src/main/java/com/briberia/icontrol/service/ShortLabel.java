// Stand-in for the iControl host's service attribute entry (ShortLabel): only the members the card code calls.
package com.briberia.icontrol.service;

import net.jini.entry.AbstractEntry;
import net.jini.core.entry.Entry;

public class ShortLabel extends AbstractEntry {
	private static final long serialVersionUID = 1L;
	public String shortLabel;

	public ShortLabel() {
	}

	public ShortLabel(String shortLabel) {
		this.shortLabel = shortLabel;
	}
}
