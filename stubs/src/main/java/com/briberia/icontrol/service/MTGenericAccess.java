// Stand-in for the iControl client's access to a service through its proxy: read a parameter, send a change.
package com.briberia.icontrol.service;

import java.rmi.RemoteException;

public interface MTGenericAccess {

	Object getParameter(Object paramID) throws RemoteException;

	/** A change (type "SET", "INC" or "DEC") sent to the service. */
	void setParameter(Object paramID, String type, Object val) throws RemoteException;
}
