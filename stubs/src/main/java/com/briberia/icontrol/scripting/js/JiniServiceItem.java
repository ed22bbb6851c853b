// Stand-in for the iControl host's scripting JiniServiceItem: only the members the card code calls.
package com.briberia.icontrol.scripting.js;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/** A service as the scripting side sees it: its proxy and listeners per parameter key. */
public class JiniServiceItem {
    private final Object service;
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    public JiniServiceItem(Object service) { this.service = service; }

    public Object getService() { return service; }

    public void jsFunction_addServiceStateListener(PropertyChangeListener l, String key) {
        listeners.addPropertyChangeListener(key, l);
    }

    public void jsFunction_removeServiceStateListener(PropertyChangeListener l, String key) {
        listeners.removePropertyChangeListener(key, l);
    }
}
