// Stand-in for the iControl host's module class ServiceSignatureProxy: a generic proxy (signature features do nothing here).
package com.briberia.module.signature.proxy;

import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.icontrol.service.MTGenericService_RI;

import java.util.Map;

public class ServiceSignatureProxy extends MTGenProxy {
	private static final long serialVersionUID = 1L;

	public ServiceSignatureProxy(MTGenericService_RI backend, Map nameList) {
		super(backend, nameList);
	}
}
