// Stand-in for the iControl host's MTAESDetected: only the members the card code calls.
package com.briberia.icontrol.beans;

public class MTAESDetected extends javax.swing.JPanel {
    public java.util.Hashtable getBeans() { return null; }
}
