// Stand-in for the iControl host's module class DUP701Panel: only the members the card code calls.
package com.briberia.module.dup701.ui;

import javax.swing.JPanel;

public class DUP701Panel extends javax.swing.JPanel {
    public void cleanUp() {
        
    }
    public void setUpMaxType(int upMaxType) {
        
    }
    public void init() {
        
    }
    public void setModuleVersion(String moduleVersion) {
        
    }
    public Object setMinSupportedModuleVersion(String minVersion) {
        return null;
    }
    public DUP701Panel(Object owner, int slot) {
    }
}
