// Stand-in for the iControl client's proxy processor base: follows one key of the proxy for a listener.
package com.briberia.icontrol.beans;

import com.briberia.icontrol.service.MTGenProxy;

/** Tells its listener the value and _INFO of one key; setServiceParam sends a change of that key to the service. */
public abstract class AbstractProxyProcessor implements ProxyProcessor {
	private final BeanBinding binding;
	private String key;

	protected AbstractProxyProcessor(String key, final ProxyProcessorListener listener) {
		binding = new BeanBinding(new BeanBinding.Target() {
			public void showValue(Object value) {
				listener.newVal(AbstractProxyProcessor.this.key, value);
			}

			public void showInfo(Object info, boolean enabled) {
				listener.newInfo(AbstractProxyProcessor.this.key, info);
			}
		});
		setParameterID(key);
	}

	public void setParameterID(String key) {
		this.key = key;
		binding.setParamID(key);
		binding.setParamIDInfo(key == null ? null : key + "_INFO");
	}

	public void setParamID(String key) {
		setParameterID(key);
	}

	public void setParamIDInfo(String keyInfo) {
		binding.setParamIDInfo(keyInfo);
	}

	public String getParameterID() {
		return key;
	}

	public void setProxy(MTGenProxy proxy) {
		binding.setProxy(proxy);
	}

	public void processAllData() {
		binding.processAllData();
	}

	public void processUpdate(Object key) {
		binding.processUpdate(key);
	}

	/** A change of the followed key, sent to the service through the proxy. */
	public void setServiceParam(String type, Object value) {
		MTGenProxy proxy = binding.getProxy();
		if (proxy != null && key != null) {
			try {
				proxy.setParameter(key, type, value);
			} catch (Exception e) {
				org.apache.log4j.Logger.getLogger(getClass()).error("setServiceParam " + key, e);
			}
		}
	}

	public void killIt() {
		binding.killIt();
	}
}
