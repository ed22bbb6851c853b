// Stand-in for the iControl host's feature class LoudnessControlPanel: only the members the card code calls.
package com.briberia.feature.loudnesslogger.ui;

public class LoudnessControlPanel extends javax.swing.JPanel {
    public void cleanUp() {
        
    }
    public void setServiceVersion(int a0) {
        
    }
    public LoudnessControlPanel(Object a0, int a1) {
    }
}
