// Stand-in for the iControl host's LoudnessControlPanel: only the members the card code calls.
package com.briberia.feature.loudnesslogger.ui;

public class LoudnessControlPanel extends javax.swing.JPanel {
    public void cleanUp() { }
    public LoudnessControlPanel(Object a0, int a1) { }
    public void setServiceVersion(int a0) { }
}
