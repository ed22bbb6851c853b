// Stand-in for the iControl client's RangeProxyProcessor: follows one key of the proxy for a listener.
package com.briberia.icontrol.beans;

public class RangeProxyProcessor extends AbstractProxyProcessor {
	public RangeProxyProcessor(String key, ProxyProcessorListener listener) {
		super(key, listener);
	}
}
