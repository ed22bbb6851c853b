// Stand-in for the iControl host class DynamicALMDisplay: only the members the card code calls.
package com.briberia.icontrol.common.gui;

public class DynamicALMDisplay extends javax.swing.JPanel {
    public void setData(byte[] a0, int a1) {
        
    }
    public void setIdle() {
        
    }
    public DynamicALMDisplay(int a0, int a1) {
    }
}
