// Stand-in for the iControl host's module class DolbyDecoderPanel: only the members the card code calls.
package com.briberia.module.dolbydecoder.ui;

public class DolbyDecoderPanel extends javax.swing.JPanel {
    public void cleanUp() {
        
    }
    public void init() {
        
    }
    public void setModuleVersion(String a0) {
        
    }
    public Object setMinSupportedModuleVersion(String a0) {
        return null;
    }
    public DolbyDecoderPanel(Object a0, int a1, boolean a2, boolean a3) {
    }
}
