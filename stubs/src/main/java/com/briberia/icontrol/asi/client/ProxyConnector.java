// Stand-in for the iControl host's ASI ProxyConnector: only the members the card code calls.
package com.briberia.icontrol.asi.client;

import com.briberia.icontrol.service.MTGenericAccess;

/** Joins the transport-stream views to a card proxy and hands them the service state changes. */
public class ProxyConnector {
    private MTGenericAccess proxy;
    private Object[] lastStates;

    public ProxyConnector(MTGenericAccess proxy) { this.proxy = proxy; }

    public int getInputCount() { return 1; }

    public void serviceStateChanged(Object[] states) { lastStates = states; }

    public void cleanUp() { proxy = null; lastStates = null; }
}
