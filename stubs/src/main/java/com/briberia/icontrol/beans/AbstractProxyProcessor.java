// Stand-in for the iControl client's proxy processor base: follows one key (and its _INFO) of the proxy for a listener.
package com.briberia.icontrol.beans;

import com.briberia.icontrol.service.MTGenericAccess;

/** A value of the key goes to newVal, its _INFO to newInfo of the listener (none while a panel has yet to make it). */
public abstract class AbstractProxyProcessor implements ProxyProcessor {
	protected final ProxyProcessorListener listener;
	private final BeanBinding binding;
	private String key;

	protected AbstractProxyProcessor(String key, final ProxyProcessorListener listener) {
		this.listener = listener;
		this.binding = new BeanBinding(new BeanBinding.Target() {
			public void showValue(Object value) {
				if (listener != null)
					listener.newVal(AbstractProxyProcessor.this.key, value);
			}

			public void showInfo(Object info, boolean enabled) {
				if (listener != null)
					listener.newInfo(AbstractProxyProcessor.this.key, info);
			}
		});
		setParameterID(key);
	}

	/** Follows key and key + "_INFO". */
	public void setParameterID(String key) {
		this.key = key;
		binding.setParamID(key);
		binding.setParamIDInfo(key == null ? null : key + "_INFO");
	}

	public String getParameterID() {
		return key;
	}

	public void setParamID(String key) {
		this.key = key;
		binding.setParamID(key);
	}

	public void setParamIDInfo(String infoKey) {
		binding.setParamIDInfo(infoKey);
	}

	/** A change of the key sent through the proxy (type "SET", "INC" or "DEC"). */
	public void setServiceParam(String type, Object value) {
		MTGenericAccess p = binding.getProxy();
		if (p == null || key == null) {
			return;
		}
		try {
			p.setParameter(key, type, value);
		} catch (Exception e) {
			org.apache.log4j.Logger.getLogger(AbstractProxyProcessor.class).error("setServiceParam " + key, e);
		}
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
