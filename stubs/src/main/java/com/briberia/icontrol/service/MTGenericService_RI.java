// Stand-in for the iControl host's remote service interface: what a proxy calls on its service.
package com.briberia.icontrol.service;

import java.rmi.RemoteException;
import java.util.Map;

public interface MTGenericService_RI {

	/** A client's change: reaches the service's setParam(key, sender, value). */
	void setParameter(Object paramID, String type, Object val) throws RemoteException;

	Object getParameter(Object paramID) throws RemoteException;

	Map getParameters() throws RemoteException;

	/** The proxy then gets every notification of the service, starting with the whole map. */
	void registerProxy(MTGenProxy proxy) throws RemoteException;

	void unregisterProxy(MTGenProxy proxy) throws RemoteException;
}
