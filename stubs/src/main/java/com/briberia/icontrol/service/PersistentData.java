// Stand-in for the iControl host's PersistentData: only the members the card code calls.
package com.briberia.icontrol.service;

public class PersistentData {
    public net.jini.core.entry.Entry[] attrs = new net.jini.core.entry.Entry[0];
}
