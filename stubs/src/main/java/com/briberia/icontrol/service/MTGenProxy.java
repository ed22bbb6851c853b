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

public class MTGenProxy implements Serializable, MTGenericAccess, MirandaProxy_I2 {
	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(MTGenProxy.class);

	/** Notification key whose value is the whole parameter map. */
	public static final int FULL_UPDATE = 1000;

	/** Extra codebase entries per proxy class, as the host keeps them. */
	public static final Map<Object, Object> codebaseMap = new HashMap<>();

	protected MTGenericService_RI backend;
	protected Map nameList;
	protected Map myParameters = new HashMap();
	private final List<ServiceStateListener> listeners = new CopyOnWriteArrayList<>();

	public MTGenProxy(MTGenericService_RI _backend, Map _nameList) {
		backend = _backend;
		nameList = _nameList;
	}

	/** Keys are int[] events ({1000} carries the whole map) or String parameter keys. */
	public void notificationFromTheService(HashMap hm) {
		for (Object key : hm.keySet().toArray()) {
			if (isFullUpdate(key) && hm.get(key) instanceof Map) {
				myParameters = new HashMap((Map) hm.get(key));
			} else if (key instanceof String) {
				myParameters.put(key, hm.get(key));
			}
		}
	}

	/**
	 * The host's delivery of a notification: the proxy takes it, then its listeners hear the changed
	 * keys (int[] events among them), or a lone int[]{1000} when the whole map came.
	 */
	public final void deliver(HashMap hm) {
		notificationFromTheService(hm);
		List<Object> states = new ArrayList<>();
		for (Object key : hm.keySet()) {
			if (isFullUpdate(key)) {
				states.clear();
				states.add(new int[] { FULL_UPDATE });
				break;
			}
			states.add(key);
		}
		Object[] st = states.toArray();
		for (ServiceStateListener l : listeners) {
			tell(l, st);
		}
		receivedFull |= st.length == 1 && isFullUpdate(st[0]);
	}

	/** True for the int[]{1000} key or state that carries the whole map; other int[] keys are events. */
	public static boolean isFullUpdate(Object key) {
		return key instanceof int[] && ((int[]) key)[0] == FULL_UPDATE;
	}

	private boolean receivedFull;

	private static void tell(ServiceStateListener l, Object[] states) {
		try {
			l.serviceStateChanged(states);
		} catch (RuntimeException e) {
			log.error("serviceStateChanged", e);
		}
	}

	public void addServiceStateListener(ServiceStateListener l) {
		listeners.add(l);
		if (receivedFull) {
			tell(l, new Object[] { new int[] { FULL_UPDATE } });
		}
	}

	public void removeServiceStateListener() {
		listeners.clear();
	}

	public void removeServiceStateListener(ServiceStateListener l) {
		listeners.remove(l);
	}

	/** The value the proxy holds; a key it does not hold (a request such as MTFirmwareData) is asked of the service. */
	public Object getParameter(Object paramID) {
		Object v = myParameters.get(paramID);
		if (v != null || backend == null || myParameters.containsKey(paramID)) {
			return v;
		}
		try {
			return backend.getParameter(paramID);
		} catch (RemoteException e) {
			log.error("getParameter " + paramID, e);
			return null;
		}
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
