// Stand-in for the iControl host's ASI CDMPController: only the members the card code calls.
package com.briberia.icontrol.asi.gui;

import com.briberia.icontrol.asi.client.ProxyConnector;

/** Controller of the transport-stream views: the connector they read and the input they show. */
public class CDMPController {
    private ProxyConnector connector;
    private int selectedInput;
    private boolean listening;

    public void setProxyConnector(ProxyConnector c) { connector = c; }

    public ProxyConnector getProxyConnector() { return connector; }

    public void initListeners() { listening = connector != null; }

    public void setSelectedInput(int input) { selectedInput = input; }

    public void close() { listening = false; connector = null; }
}
