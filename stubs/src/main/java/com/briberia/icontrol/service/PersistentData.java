// Stand-in for the iControl host's stored service attributes (PersistentData): only the members the card code calls.
package com.briberia.icontrol.service;

import java.io.Serializable;
import net.jini.core.entry.Entry;
import java.util.HashMap;

public class PersistentData implements Serializable {
	private static final long serialVersionUID = 1L;
	public Entry[] attrs = new Entry[0];
}
