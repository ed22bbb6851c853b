// Stand-in for the iControl host's AGCPanel: only the members the card code calls.
package com.briberia.module.agc.ui;

public class AGCPanel extends javax.swing.JPanel {
    public void cleanUp() { }
    public void setOptionText(java.lang.String a0) { }
    public AGCPanel(Object a0, int a1, boolean a2, boolean a3) { }
    public AGCPanel(Object a0) { }
}
