// Stand-in for the iControl host's parameter tolerance handler (ServiceParameterToleranceHandler): only the members the card code calls.
package com.briberia.icontrol.service;

public class ServiceParameterToleranceHandler implements java.io.Serializable {
	private final String token;
	private final ServiceParameterToleranceGroup root;

	public ServiceParameterToleranceHandler(String token, ServiceParameterToleranceGroup root) {
		this.token = token;
		this.root = root;
	}
}
