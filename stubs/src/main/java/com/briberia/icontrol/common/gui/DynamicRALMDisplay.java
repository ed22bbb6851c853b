// Stand-in for the iControl host class DynamicRALMDisplay: only the members the card code calls.
package com.briberia.icontrol.common.gui;

public class DynamicRALMDisplay extends javax.swing.JPanel {
    public void setData(Object a0) {
        
    }
    public void setIdle() {
        
    }
    public DynamicRALMDisplay(int a0) {
    }
}
