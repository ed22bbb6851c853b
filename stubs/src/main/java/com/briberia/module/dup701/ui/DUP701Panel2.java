// Stand-in for the iControl host's DUP701Panel2: only the members the card code calls.
package com.briberia.module.dup701.ui;

public class DUP701Panel2 extends javax.swing.JPanel {
    public void cleanUp() { }
    public DUP701Panel2(Object a0, int a1, boolean a2) { }
    public void setUpMaxType(int a0) { }
    public void init() { }
    public void setModuleVersion(java.lang.String a0) { }
    public void setMinSupportedModuleVersion(java.lang.String a0) { }
}
