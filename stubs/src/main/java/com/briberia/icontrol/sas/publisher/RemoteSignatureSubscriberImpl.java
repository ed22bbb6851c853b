// Stand-in for the iControl host's remote wrapper of a signature subscriber: only the members the card code calls.
package com.briberia.icontrol.sas.publisher;

import com.briberia.icontrol.sas.common.SignatureDescriptor;
import com.briberia.icontrol.sas.common.SignatureSubscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Wraps a subscriber and counts the descriptors it is subscribed to. */
public class RemoteSignatureSubscriberImpl implements SignatureSubscriber, java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private final transient SignatureSubscriber subscriber;
	private final List<SignatureDescriptor> descriptors = new ArrayList<SignatureDescriptor>();

	public RemoteSignatureSubscriberImpl(SignatureSubscriber sub) {
		subscriber = sub;
	}

	public synchronized void addDescriptors(SignatureDescriptor[] descs) {
		descriptors.addAll(Arrays.asList(descs));
	}

	/** Returns how many descriptors are left. */
	public synchronized int removeDescriptors(SignatureDescriptor[] descs) {
		descriptors.removeAll(Arrays.asList(descs));
		return descriptors.size();
	}

	public SignatureSubscriber getSubscriber() {
		return subscriber;
	}
}
