// Stand-in for the iControl host's module class DSP700Panel: only the members the card code calls.
package com.briberia.module.dsp700.ui;

public class DSP700Panel extends javax.swing.JPanel {
    public void cleanUp() {
        
    }
    public void init() {
        
    }
    public void setModuleVersion(String a0) {
        
    }
    public void setMinSupportedModuleVersion(String a0) {
        
    }
    public DSP700Panel(Object a0, int a1, int a2) {
    }
}
