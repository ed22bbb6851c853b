// Stand-in for the iControl client's proxy processor base: follows one key (and its _INFO) and tells its listener.
package com.briberia.icontrol.beans;

import com.briberia.icontrol.service.MTGenericAccess;

public abstract class AbstractProxyProcessor implements ProxyProcessor {
	private final BeanBinding binding;
	private String key;

	protected AbstractProxyProcessor(String key, final ProxyProcessorListener listener) {
		this.binding = new BeanBinding(new BeanBinding.Target() {
			public void showValue(Object value) {
				listener.newVal(AbstractProxyProcessor.this.key, value);
			}

			public void showInfo(Object info, boolean enabled) {
				listener.newInfo(AbstractProxyProcessor.this.key, info);
			}
		});
		setParameterID(key);
	}

	/** Follows key and key_INFO. */
	public void setParameterID(String key) {
		setParamID(key);
		setParamIDInfo(key == null ? null : key + "_INFO");
	}

	public void setParamID(String key) {
		this.key = key;
		binding.setParamID(key);
	}

	public void setParamIDInfo(String keyInfo) {
		binding.setParamIDInfo(keyInfo);
	}

	public String getParameterID() {
		return key;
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
