// Stand-in for the iControl host's signature publisher: only the members the card code calls.
package com.briberia.icontrol.sas.common;

import java.rmi.RemoteException;

public interface SignaturePublisher {
	String getId() throws RemoteException;

	SignatureFeed[] getFeeds() throws RemoteException;

	SignatureDescriptor[] getAllDescriptors() throws RemoteException;

	SignatureSubscription getSubscription(SignatureSubscriber sub) throws RemoteException;

	SignatureSubscription subscribe(SignatureSubscriber sub, SignatureDescriptor[] descs) throws RemoteException;

	SignatureSubscription unsubscribe(SignatureSubscriber sub, SignatureDescriptor[] descs) throws RemoteException;

	Object processCustomRequest(Object req) throws RemoteException;
}
