// Stand-in for the iControl host's service port entry (InputPort): only the members the card code calls.
package com.briberia.icontrol.service;

import net.jini.core.entry.Entry;

public class InputPort implements Entry {
	public String name;

	public InputPort() {
	}

	public InputPort(String name) {
		this.name = name;
	}
}
