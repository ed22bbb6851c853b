// Stand-in for the iControl client's range proxy processor: tells its listener the value and the MTSliderInfo of one key.
package com.briberia.icontrol.beans;

public class RangeProxyProcessor extends AbstractProxyProcessor {

	public RangeProxyProcessor(String key, ProxyProcessorListener listener) {
		super(key, listener);
	}
}
