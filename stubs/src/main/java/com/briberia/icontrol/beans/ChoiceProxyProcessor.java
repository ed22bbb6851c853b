// Stand-in for the iControl client's ChoiceProxyProcessor: follows one key of the proxy for a listener.
package com.briberia.icontrol.beans;

public class ChoiceProxyProcessor extends AbstractProxyProcessor {
	public ChoiceProxyProcessor(String key, ProxyProcessorListener listener) {
		super(key, listener);
	}
}
