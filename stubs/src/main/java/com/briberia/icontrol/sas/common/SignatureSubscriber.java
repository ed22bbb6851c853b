// Stand-in for the iControl host's signature subscriber: only the members the card code calls.
package com.briberia.icontrol.sas.common;

public interface SignatureSubscriber {
}
