// Stand-in for the iControl host's module class DSP710DolbyDecoderPanel: only the members the card code calls.
package com.briberia.module.dsp710dolbydecoder.ui;

public class DSP710DolbyDecoderPanel extends javax.swing.JPanel {
    public void cleanUp() {
        
    }
    public void init() {
        
    }
    public void setModuleVersion(String a0) {
        
    }
    public Object setMinSupportedModuleVersion(String a0) {
        return null;
    }
    public DSP710DolbyDecoderPanel(Object a0, int a1, boolean a2, boolean a3) {
    }
}
