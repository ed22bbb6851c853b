// Stand-in for the iControl host's service attribute entry (PhysicalGroup): only the members the card code calls.
package com.briberia.icontrol.service;

import net.jini.entry.AbstractEntry;

public class PhysicalGroup extends AbstractEntry {
	private static final long serialVersionUID = 1L;
	public String frame;
	public String slot;

	public PhysicalGroup() {
	}
}
