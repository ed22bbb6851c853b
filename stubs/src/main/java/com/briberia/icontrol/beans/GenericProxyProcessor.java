// Stand-in for the iControl client's generic proxy processor: tells its listener the value and _INFO of one key.
package com.briberia.icontrol.beans;

import com.briberia.icontrol.service.MTGenericAccess;

public class GenericProxyProcessor implements ProxyProcessor {
	private final ProxyProcessorListener listener;
	private final BeanBinding binding;
	private String key;

	public GenericProxyProcessor(String key, final ProxyProcessorListener listener) {
		this.listener = listener;
		this.binding = new BeanBinding(new BeanBinding.Target() {
			public void showValue(Object value) {
				listener.newVal(GenericProxyProcessor.this.key, value);
			}

			public void showInfo(Object info, boolean enabled) {
				listener.newInfo(GenericProxyProcessor.this.key, info);
			}
		});
		setParameterID(key);
	}

	public GenericProxyProcessor(ProxyProcessorListener listener) {
		this(null, listener);
	}

	public void setParameterID(String key) {
		this.key = key;
		binding.setParamID(key);
		binding.setParamIDInfo(key == null ? null : key + "_INFO");
	}

	public String getParameterID() {
		return key;
	}

	public MTGenericAccess getProxy() {
		return binding.getProxy();
	}

	public void setProxy(MTGenericAccess proxy) {
		binding.setProxy(proxy);
	}

	public void processAllData() {
		binding.processAllData();
	}

	public void processUpdate(Object key) {
		binding.processUpdate(key);
	}

	public void killIt() {
		binding.killIt();
	}
}
