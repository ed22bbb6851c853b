// Stand-in for the iControl host's generic proxy: the client side of a service, keeping its parameters.
package com.briberia.icontrol.service;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

public class MTGenProxy implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(MTGenProxy.class);

	/** Notification key whose value is the whole parameter map. */
	public static final int FULL_UPDATE = 1000;

	/** Extra codebase entries per proxy class, as the host keeps them. */
	public static final Map<Object, Object> codebaseMap = new HashMap<>();

	/** Is told the keys that changed after each notification (the panel and its beans). */
	public interface Listener {
		void parametersChanged(List<Object> keys);
	}

	protected MTGenericService_RI backend;
	protected Map nameList;
	protected Map myParameters = new HashMap();
	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	public MTGenProxy(MTGenericService_RI _backend, Map _nameList) {
		backend = _backend;
		nameList = _nameList;
	}

	/** Keys are int[] events ({1000} carries the whole map) or String parameter keys. */
	public void notificationFromTheService(HashMap hm) {
		for (Object key : hm.keySet().toArray()) {
			if (key instanceof int[]) {
				int[] event = (int[]) key;
				Object x = hm.get(key);
				if (event[0] == FULL_UPDATE && x instanceof Map) {
					myParameters = new HashMap((Map) x);
				}
			} else if (key instanceof String) {
				myParameters.put(key, hm.get(key));
			}
		}
	}

	/** The host's delivery of a notification: the proxy takes it, then its listeners hear the keys. */
	public final void deliver(HashMap hm) {
		notificationFromTheService(hm);
		List<Object> keys = new ArrayList<>();
		for (Object key : hm.keySet()) {
			if (key instanceof int[] && hm.get(key) instanceof Map) {
				keys.addAll(((Map<?, ?>) hm.get(key)).keySet());
			} else {
				keys.add(key);
			}
		}
		for (Listener l : listeners) {
			try {
				l.parametersChanged(keys);
			} catch (RuntimeException e) {
				log.error("listener", e);
			}
		}
	}

	public void addListener(Listener l) {
		listeners.add(l);
	}

	public void removeListener(Listener l) {
		listeners.remove(l);
	}

	public Object getParameter(Object paramID) {
		return myParameters.get(paramID);
	}

	public Map getParameters() {
		return myParameters;
	}

	public void setParameter(Object paramID, String type, Object val) throws RemoteException {
		backend.setParameter(paramID, type, val);
	}

	public MTGenericService_RI getBackend() {
		return backend;
	}

	public Class<?>[] getCodebaseClasses() {
		return new Class<?>[] { getClass() };
	}
}
