// Stand-in for the iControl host's service attribute entry (SourceID): only the members the card code calls.
package com.briberia.icontrol.service;

import net.jini.entry.AbstractEntry;

public class SourceID extends AbstractEntry {
	private static final long serialVersionUID = 1L;
	public String sourceID;

	public SourceID() {
	}
}
