// Stand-in for the iControl host's module class AutomaticPresetRecallPanel: only the members the card code calls.
package com.briberia.module.autopresetrecall.ui;

public class AutomaticPresetRecallPanel extends javax.swing.JPanel {
    public void removeConfigPanel() {
        
    }
    public void init() {
        
    }
    public boolean isAnyAutoPresetRecallEnabled() {
        return false;
    }
    public AutomaticPresetRecallPanel(Object a0, int a1) {
    }
}
