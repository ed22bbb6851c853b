// Stand-in for the iControl host's short label lookup entry (ShortLabel): only the members the card code calls.
package com.briberia.icontrol.service;

import net.jini.core.entry.Entry;

public class ShortLabel implements Entry {
	public String shortLabel;

	public ShortLabel() {
	}

	public ShortLabel(String shortLabel) {
		this.shortLabel = shortLabel;
	}
}
