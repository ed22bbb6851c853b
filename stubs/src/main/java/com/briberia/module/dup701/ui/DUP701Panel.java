// Stand-in for the iControl host's module class DUP701Panel: only the members the card code calls.
package com.briberia.module.dup701.ui;

import javax.swing.JPanel;

public class DUP701Panel extends javax.swing.JPanel {
    public void cleanUp() {
        
    }
    public void setUpMaxType(int a0) {
        
    }
    public void init() {
        
    }
    public void setModuleVersion(String a0) {
        
    }
    public Object setMinSupportedModuleVersion(String a0) {
        return null;
    }
    public DUP701Panel(Object a0, int a1) {
    }
}
