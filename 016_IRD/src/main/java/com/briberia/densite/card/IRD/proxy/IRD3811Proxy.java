/*
 * Supplies the IRD3811 service proxy, which passes the backend service and name map to MTGenProxy
 * and reports which classes belong to the proxy's codebase.
 */
package com.briberia.densite.card.IRD.proxy;

import com.briberia.densite.card.IRD.interfaces.IRD3801_0089Interface;
import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.icontrol.service.MTGenericService_RI;
import com.briberia.module.basebandprobing.interfaces.VideoAudioBasebandProbingInterface;

import java.util.Map;

public class IRD3811Proxy extends MTGenProxy {

	public IRD3811Proxy(MTGenericService_RI _backend, Map _nameList) {
		super(_backend, _nameList);
	}

	/**
	 * The array lists the proxy itself and the two interfaces it serves, so a new interface this
	 * proxy exposes must be added here too.
	 */
	@Override
	public Class<?>[] getCodebaseClasses() {
		return new Class[] { IRD3811Proxy.class,
				IRD3801_0089Interface.class,
				VideoAudioBasebandProbingInterface.class };
	}
}
