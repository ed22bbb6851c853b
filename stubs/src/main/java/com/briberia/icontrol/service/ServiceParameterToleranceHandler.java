// Stand-in for the iControl host's parameter tolerance handler: only the members the card code calls.
package com.briberia.icontrol.service;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Holds a service's tolerance tree; the cards read its group back. */
public class ServiceParameterToleranceHandler implements Serializable {
	private static final long serialVersionUID = 1L;
	private ServiceParameterToleranceGroup group;
	private final String token;
	private transient Object listener;
	private final Map<String, String[]> dependencies = new HashMap<String, String[]>();

	public ServiceParameterToleranceHandler() {
		this(null, new ServiceParameterToleranceGroup());
	}

	public ServiceParameterToleranceHandler(String token, ServiceParameterToleranceGroup root) {
		this.token = token;
		this.group = root;
	}

	public ServiceParameterToleranceGroup getGroup() {
		return group;
	}

	public void setListener(Object l) {
		listener = l;
	}

	/** Marks the parameters whose tolerance follows that of key. */
	public void initDependency(String key, String[] dependents) {
		dependencies.put(key, dependents);
	}
}
