// Stand-in for the maker's loudness logger proxy: the card proxy that also carries the logger feature's service token.
package com.briberia.feature.loudnesslogger;

import java.util.Map;

import com.briberia.icontrol.service.MTGenProxy;
import com.briberia.icontrol.service.MTGenericService_RI;

public class LoudnessLoggerProxy extends MTGenProxy {
	private static final long serialVersionUID = 1L;
	private final String serviceToken;

	public LoudnessLoggerProxy(MTGenericService_RI backend, Map nameList, LoudnessLoggerFeature feature, String serviceToken) {
		super(backend, nameList);
		this.serviceToken = serviceToken;
	}

	public String getServiceToken() {
		return serviceToken;
	}
}
