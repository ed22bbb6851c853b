/*
 * Adds signature publishing to the two-input routing proxy. Each publisher call becomes a
 * getParameter request carrying a SignatureCommand. Caller-side subscribers are wrapped in
 * RemoteSignatureSubscriberImpl objects and cached in subscriberMap under an id built from the
 * class name and hash code. subscribe adds descriptors to a wrapper and sends it. unsubscribe
 * removes descriptors, drops the cache entry once the count falls below 1, and sends the remainder
 * of the request.
 */
package com.briberia.densite.card.HCO18XX.proxy;

import com.briberia.densite.coreconstants.LatchProcessingKeys;
import com.briberia.densite.coreconstants.ThumbnailKeys;
import com.briberia.icontrol.sas.common.SignatureDescriptor;
import com.briberia.icontrol.sas.common.SignatureFeed;
import com.briberia.icontrol.sas.common.SignaturePublisher;
import com.briberia.icontrol.sas.common.SignatureSubscriber;
import com.briberia.icontrol.sas.common.SignatureSubscription;
import com.briberia.icontrol.sas.publisher.RemoteSignatureSubscriberImpl;
import com.briberia.icontrol.service.MTGenericService_RI;
import com.briberia.icontrol.service.SignatureCommand;
import com.briberia.module.signature.proxy.ServiceSignatureProxy;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Extends HCO1821Proxy to implement SignaturePublisher.
 *
 */
public class HCO1822Proxy extends HCO1821Proxy implements SignaturePublisher {
	
	private static final long serialVersionUID = 523098877683964311L;
	/**
	 * Both helpers lock on this map, so a lookup and its insert or removal happen as one step.
	 */
	private final Map<Object, RemoteSignatureSubscriberImpl> subscriberMap = new HashMap<Object, RemoteSignatureSubscriberImpl>();

	private static final Logger log = Logger.getLogger(HCO1822Proxy.class);

	public HCO1822Proxy(MTGenericService_RI _backend, Map _nameList) {
		super(_backend, _nameList);
	}

	public String getId() throws RemoteException {
		// toString is called on the reply, so a null reply throws NullPointerException.
		return getParameter(SignatureCommand.SIG_CMD_ID).toString();
	}
	
	public SignatureFeed[] getFeeds() throws RemoteException {
		return (SignatureFeed[]) getParameter(SignatureCommand.SIG_CMD_FEEDS);
	}

	public SignatureDescriptor[] getAllDescriptors() throws RemoteException {
		return (SignatureDescriptor[]) getParameter(SignatureCommand.SIG_CMD_ALL_DESC);
	}

	public SignatureSubscription getSubscription(SignatureSubscriber sub) throws RemoteException {
		RemoteSignatureSubscriberImpl remoteSubscriber = getRemoteSubscriber(sub);
		// Looking up the wrapper can create and cache one, even for a subscriber that has never
		// subscribed.
		return (SignatureSubscription) getParameter(new SignatureCommand(3, remoteSubscriber));
	}

	public SignatureSubscription subscribe(SignatureSubscriber sub, SignatureDescriptor[] descs) throws RemoteException {
		RemoteSignatureSubscriberImpl rsub = getRemoteSubscriber(sub);
		rsub.addDescriptors(descs);
		// The request list holds the wrapper first, then each descriptor in order; for example,
		// two descriptors give a list of size 3.
		ArrayList<Object> l = new ArrayList<Object>();
		l.add(rsub);
		for (int i = 0; i < descs.length; i++) {
			l.add(descs[i]);
		}
		return (SignatureSubscription) getParameter(new SignatureCommand(4, l));
	}
	
	public SignatureSubscription unsubscribe(SignatureSubscriber sub, SignatureDescriptor[] descs) throws RemoteException {
		RemoteSignatureSubscriberImpl rsub = cleanSubscriber(sub, descs);
		// For an unknown subscriber nothing is sent to the service.
		if (rsub == null)
			return null;
		ArrayList<Object> l = new ArrayList<Object>();
		l.add(rsub);
		for (int i = 0; i < descs.length; i++) {
			l.add(descs[i]);
		}
		return (SignatureSubscription) getParameter(new SignatureCommand(5, l));
	}

	public Object processCustomRequest(Object req) throws RemoteException {
		// The request object is forwarded unchanged, wrapped in command code 6.
		return getParameter(new SignatureCommand(6, req));
	}
	
	private RemoteSignatureSubscriberImpl cleanSubscriber(SignatureSubscriber sub, SignatureDescriptor[] sd) throws RemoteException {
		RemoteSignatureSubscriberImpl rsub;
		synchronized (subscriberMap) {
			// A wrapper passed in directly is used as is, without a map lookup.
			if (sub instanceof RemoteSignatureSubscriberImpl)
				rsub = (RemoteSignatureSubscriberImpl) sub;
			else
				rsub = subscriberMap.get(toSubscriberId(sub));
			if (rsub == null) {
				if (log.isInfoEnabled())
					log.info("unsubscribe - not found: " + sub);
			} else {
				int count = rsub.removeDescriptors(sd);
				// Once the count falls below 1 the entry is dropped, so a later subscribe builds a
				// fresh wrapper.
				if (count < 1)
					subscriberMap.remove(toSubscriberId(sub));
			}
		}
		return rsub;
	}

	private RemoteSignatureSubscriberImpl getRemoteSubscriber(SignatureSubscriber sub) throws RemoteException {
		// A subscriber that is already a wrapper is returned without being stored in the map.
		if (sub instanceof RemoteSignatureSubscriberImpl)
			return (RemoteSignatureSubscriberImpl) sub;

		RemoteSignatureSubscriberImpl rsub;
		synchronized (subscriberMap) {
			// Lookup and insert share one lock, so concurrent calls for the same subscriber get
			// the same wrapper.
			Object subId = toSubscriberId(sub);
			rsub = (RemoteSignatureSubscriberImpl) subscriberMap.get(subId);
			if (rsub == null) {
				if (log.isDebugEnabled())
					log.debug("getRemoteSubscriber - new: " + subId + " = " + sub);
				rsub = new RemoteSignatureSubscriberImpl(sub);
				subscriberMap.put(subId, rsub);
			}
		}
		return rsub;
	}

	private static Object toSubscriberId(final SignatureSubscriber sub) {
		// A null subscriber maps to a null id, which HashMap accepts as a key.
		if (sub == null)
			return null;
		// The id joins the class name and the decimal hash code; for example, class "a.B" with
		// hash 42 gives "a.B42". Objects with equal class and hash share one wrapper.
		return sub.getClass().getName() + sub.hashCode();
	}
	
	@Override
	public Class<?>[] getCodebaseClasses() {
		// Extends the parent's list with the subscriber interface and the signature proxy class.
		Class[] aClazz = new Class[5];
        aClazz[0]     = HCO1822Proxy.class;
        aClazz[1]     = LatchProcessingKeys.class;
        aClazz[2]     = ThumbnailKeys.class;
        aClazz[3]     = SignatureSubscriber.class;
        aClazz[4]     = ServiceSignatureProxy.class;
        return aClazz;
	}

}
