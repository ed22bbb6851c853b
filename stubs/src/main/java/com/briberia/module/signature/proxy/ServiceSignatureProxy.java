// Stand-in for the iControl host's ServiceSignatureProxy: only the members the card code calls.
package com.briberia.module.signature.proxy;

import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.icontrol.service.MTGenericService_RI;
import java.util.Map;

/** The proxy of a service with the signature module: a plain service proxy. */
public class ServiceSignatureProxy extends MTGenProxy {
    private static final long serialVersionUID = 1L;

    public ServiceSignatureProxy(MTGenericService_RI backend, java.util.Map nameList) {
        super(backend, nameList);
    }

    public Class<?>[] getCodebaseClasses() {
        return new Class<?>[] {ServiceSignatureProxy.class};
    }
}
