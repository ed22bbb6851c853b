// Stand-in for the iControl host's feature class FingerprintPanel: only the members the card code calls.
package com.briberia.feature.fingerprint.ui;

public class FingerprintPanel extends javax.swing.JPanel {
    public interface FingerprintPanelContainer {
    }
    public void clean() {
        
    }
    public void enableFeed(int a0, boolean a1) {
        
    }
    private final com.briberia.icontrol.panel.MTGenericPanel panel = new com.briberia.icontrol.panel.MTGenericPanel();

    /** The feature's panel (empty here). */
    public com.briberia.icontrol.panel.MTGenericPanel getPanel() {
        return panel;
    }
    public FingerprintPanel(int a0, int a1, Object a2, boolean a3) {
    }
}
