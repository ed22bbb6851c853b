// Stand-in for the iControl host's MultiZoneDisplay: only the members the card code calls.
package com.briberia.densite.core.services.ui;

public class MultiZoneDisplay extends javax.swing.JPanel {
    public MultiZoneDisplay(Object a0) { }
    public void setBackgroundImageRefreshDelay(int a0) { }
}
