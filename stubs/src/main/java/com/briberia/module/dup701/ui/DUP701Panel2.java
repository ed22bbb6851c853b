// Stand-in for the iControl host's DUP701Panel2: only the members the card code calls.
package com.briberia.module.dup701.ui;

public class DUP701Panel2 extends javax.swing.JPanel {
    public void cleanUp() { }
    public DUP701Panel2(Object owner, int slot, boolean outChannelConfigurable) { }
    public void setUpMaxType(int upMaxType) { }
    public void init() { }
    public void setModuleVersion(java.lang.String moduleVersion) { }
    public void setMinSupportedModuleVersion(java.lang.String minVersion) { }
}
