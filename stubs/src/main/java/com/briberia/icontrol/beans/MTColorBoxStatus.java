// Stand-in for the iControl host's MTColorBoxStatus: only the members the card code calls.
package com.briberia.icontrol.beans;

public class MTColorBoxStatus extends javax.swing.JPanel {
    public void useDefaultColors() { }
}
