// Stand-in for the iControl client's binding of a bean (or processor) to a parameter key and its _INFO key on a proxy.
package com.briberia.icontrol.beans;

import com.briberia.icontrol.service.MTGenericAccess;
import com.briberia.icontrol.service.MTParameter;

import org.apache.log4j.Logger;

/**
 * Shared by the beans: a proxy update shows in the bean (value and info), a user change goes to
 * proxy.setParameter(key, "SET", value). Changes made while showing an update are not sent back.
 */
public class BeanBinding implements ProxyProcessor {
	private static final Logger log = Logger.getLogger(BeanBinding.class);

	/** What the bean does with the parameter it follows. */
	public interface Target {
		void showValue(Object value);

		void showInfo(Object info, boolean enabled);
	}

	private final Target target;
	private String paramID;
	private String paramIDInfo;
	private MTGenericAccess proxy;
	private boolean showing;

	public BeanBinding(Target target) {
		this.target = target;
	}

	public void setParamID(String key) {
		paramID = key;
	}

	public void setParamIDInfo(String key) {
		paramIDInfo = key;
	}

	public String getParamID() {
		return paramID;
	}

	public String getParamIDInfo() {
		return paramIDInfo;
	}

	public MTGenericAccess getProxy() {
		return proxy;
	}

	@Override
	public void setProxy(MTGenericAccess proxy) {
		this.proxy = proxy;
	}

	@Override
	public void processAllData() {
		if (paramIDInfo != null) {
			processUpdate(paramIDInfo);
		}
		if (paramID != null) {
			processUpdate(paramID);
		}
	}

	@Override
	public void processUpdate(Object key) {
		if (proxy == null || key == null) {
			return;
		}
		boolean isValue = key.equals(paramID);
		boolean isInfo = key.equals(paramIDInfo);
		if (!isValue && !isInfo) {
			return;
		}
		Object p;
		try {
			p = proxy.getParameter(key);
		} catch (java.rmi.RemoteException e) {
			log.error("processUpdate " + key, e);
			return;
		}
		if (p == null) {
			return;
		}
		showing = true;
		try {
			if (isInfo) {
				MTParameter mp = p instanceof MTParameter ? (MTParameter) p : null;
				target.showInfo(mp != null ? mp.getValue() : p, mp == null || mp.isEnabled());
			}
			if (isValue) {
				target.showValue(p instanceof MTParameter ? ((MTParameter) p).getValue() : p);
			}
		} finally {
			showing = false;
		}
	}

	/** A user change: sent to the proxy unless it comes from showing an update. */
	public void send(Object value) {
		if (showing || proxy == null || paramID == null) {
			return;
		}
		try {
			proxy.setParameter(paramID, "SET", value);
		} catch (Exception e) {
			log.error("send " + paramID, e);
		}
	}

	public boolean isShowing() {
		return showing;
	}

	@Override
	public void killIt() {
		proxy = null;
	}
}
