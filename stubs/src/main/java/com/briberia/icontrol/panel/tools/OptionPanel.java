// Stand-in for the iControl host class OptionPanel: only the members the card code calls.
package com.briberia.icontrol.panel.tools;

public class OptionPanel extends javax.swing.JPanel {
    public void setOptionPanelListener(Object a0) {
        
    }
    public void setSerialNumber(String a0) {
        
    }
    public void setOptionEnabled(boolean a0) {
        
    }
    public void getOptionTextArea() {
        
    }
    public Object setTexts(String[] a0) {
        return null;
    }
    public javax.swing.JButton getEnableButton() {
        return null;
    }
    public void getTextFieldKey() {
        
    }
    public OptionPanel(int a0, int a1, String a2, String a3, String a4, String a5, String a6) {
    }
}
