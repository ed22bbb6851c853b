// Stand-in for the iControl host's parameter tolerance handler: the cards only read its group.
package com.briberia.icontrol.service;

import java.io.Serializable;

public class ServiceParameterToleranceHandler implements Serializable {
	private static final long serialVersionUID = 1L;
	private ServiceParameterToleranceGroup group = new ServiceParameterToleranceGroup();

	public ServiceParameterToleranceGroup getGroup() {
		return group;
	}


	public ServiceParameterToleranceHandler(String token, ServiceParameterToleranceGroup root) {
		this.group = root;
	}
}
