// Stand-in for the iControl host's signature-capable service proxy (ServiceSignatureProxy): only the members the card code calls.
package com.briberia.module.signature.proxy;

import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.icontrol.service.MTGenericService_RI;
import java.util.Map;

public class ServiceSignatureProxy extends MTGenProxy {
	public ServiceSignatureProxy(MTGenericService_RI backend, Map nameList) {
		super(backend, nameList);
	}
}
