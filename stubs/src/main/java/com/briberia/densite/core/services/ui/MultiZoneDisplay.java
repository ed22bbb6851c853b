// Stand-in for the iControl host's MultiZoneDisplay: only the members the card code calls.
package com.briberia.densite.core.services.ui;

public class MultiZoneDisplay extends javax.swing.JPanel {
    public MultiZoneDisplay(Object model) { }
    public void setBackgroundImageRefreshDelay(int delay) { }
}
