// Stand-in for the iControl host's service port entry (OutputPort): only the members the card code calls.
package com.briberia.icontrol.service;

import net.jini.core.entry.Entry;

public class OutputPort implements Entry {
	public String name;

	public OutputPort() {
	}

	public OutputPort(String name) {
		this.name = name;
	}
}
