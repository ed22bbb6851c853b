// Stand-in for the iControl client's generic proxy processor: tells its listener the value and _INFO of one key.
package com.briberia.icontrol.beans;

public class GenericProxyProcessor extends AbstractProxyProcessor {

	public GenericProxyProcessor(String key, ProxyProcessorListener listener) {
		super(key, listener);
	}

	public GenericProxyProcessor(ProxyProcessorListener listener) {
		super(null, listener);
	}
}
