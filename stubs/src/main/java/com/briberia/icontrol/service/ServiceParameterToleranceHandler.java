// Stand-in for the iControl host's parameter tolerance handler (ServiceParameterToleranceHandler): only the members the card code calls.
package com.briberia.icontrol.service;

public class ServiceParameterToleranceHandler implements java.io.Serializable {
	private final String token;
	private final ServiceParameterToleranceGroup root;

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
