// Stand-in for the iControl host's lookup entry that names a service's control panel.
package com.briberia.icontrol.standin;

import net.jini.core.entry.Entry;

public class PanelEntry implements Entry {
	private static final long serialVersionUID = 1L;

	public String name;
	public String description;
	public String title;
	/** The panel class: a simple name (looked up beside the service) or a full name. */
	public String panelName;
	public Class<?> type;

	public PanelEntry(String name, String description, String title, String panelName, Class<?> type) {
		this.name = name;
		this.description = description;
		this.title = title;
		this.panelName = panelName;
		this.type = type;
	}
}
