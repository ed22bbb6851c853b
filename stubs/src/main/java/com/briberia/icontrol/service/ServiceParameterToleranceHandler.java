// Stand-in for the iControl host's tolerance handler of a service: keeps the service's tolerance group.
package com.briberia.icontrol.service;

public class ServiceParameterToleranceHandler {
	private final ServiceParameterToleranceGroup group;

	public ServiceParameterToleranceHandler(String token, ServiceParameterToleranceGroup root) {
		this.group = root;
	}

	public ServiceParameterToleranceGroup getGroup() {
		return group;
	}
}
