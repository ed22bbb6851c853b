// Stand-in for the iControl host's LoudnessControlPanel: only the members the card code calls.
package com.briberia.feature.loudnesslogger.ui;

public class LoudnessControlPanel extends javax.swing.JPanel {
    public void cleanUp() { }
    public LoudnessControlPanel(Object owner, int programs) { }
    public void setServiceVersion(int version) { }
}
