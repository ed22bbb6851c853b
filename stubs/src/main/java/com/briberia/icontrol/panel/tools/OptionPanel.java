// Stand-in for the iControl host's OptionPanel: only the members the card code calls.
package com.briberia.icontrol.panel.tools;

public class OptionPanel extends javax.swing.JPanel {
    public void setOptionPanelListener(Object a0) { }
    public void setOptionEnabled(boolean a0) { }
    public void setSerialNumber(java.lang.String a0) { }
    public void setTexts(java.lang.String[] a0) { }
    public javax.swing.JButton getEnableButton() { return null; }
    public javax.swing.JTextField getTextFieldKey() { return keyField; }
    private final javax.swing.JTextField keyField = new javax.swing.JTextField();
    public OptionPanel(int a0, int a1, java.lang.String a2, java.lang.String a3, java.lang.String a4, java.lang.String a5, java.lang.String a6) { }
}
