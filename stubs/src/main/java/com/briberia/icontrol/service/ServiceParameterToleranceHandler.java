// Stand-in for the iControl host's parameter tolerance handler: the cards only read its group.
package com.briberia.icontrol.service;

import java.io.Serializable;

public class ServiceParameterToleranceHandler implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String token;
	private final ServiceParameterToleranceGroup root;

	public ServiceParameterToleranceHandler() {
		this(null, new ServiceParameterToleranceGroup(null, null));
	}

	public ServiceParameterToleranceHandler(String token, ServiceParameterToleranceGroup root) {
		this.token = token;
		this.root = root;
	}

	private transient Object listener;
	private final java.util.Map<String, String[]> dependencies = new java.util.HashMap<String, String[]>();

	public void setListener(Object l) {
		listener = l;
	}

	/** Marks the parameters whose tolerance follows that of key. */
	public void initDependency(String key, String[] dependents) {
		dependencies.put(key, dependents);
	}

	public ServiceParameterToleranceGroup getGroup() {
		return root;
	}
}
