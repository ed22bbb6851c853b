// Stand-in for the iControl client's proxy processor of a range (slider) key: tells its listener the value and the _INFO.
package com.briberia.icontrol.beans;

public class RangeProxyProcessor extends AbstractProxyProcessor {
	public RangeProxyProcessor(String key, ProxyProcessorListener listener) {
		super(key, listener);
	}
}
