// Stand-in for the iControl host's module class DolbyE_EncoderPanel: only the members the card code calls.
package com.briberia.module.dolbyEencoder.ui;

public class DolbyE_EncoderPanel extends javax.swing.JPanel {
    public void cleanUp() {
        
    }
    public void setModuleVersion(String a0) {
        
    }
    public void setMinSupportedModuleVersion(String a0) {
        
    }
    public DolbyE_EncoderPanel(Object a0, int a1, boolean a2) {
    }
}
