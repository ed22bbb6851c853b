// Stand-in for the iControl proxy interface the panels cast their proxy to: listeners of the service's state.
package com.briberia.icontrol.service;

public interface MirandaProxy_I2 {

	/** The listener hears every later change, and at once the whole map when the proxy has one. */
	void addServiceStateListener(ServiceStateListener l);

	void removeServiceStateListener(ServiceStateListener l);

	/** Removes every state listener of this proxy. */
	void removeServiceStateListener() throws java.rmi.RemoteException;
}
