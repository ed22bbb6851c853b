// Stand-in for the iControl host's RALMPanel: only the members the card code calls.
package com.briberia.module.ralm.ui;

public class RALMPanel extends javax.swing.JPanel {
    public RALMPanel(Object owner) { }
    public void init(javax.swing.JPanel panel) { }
    public void cleanUp() { }
    public void setURL(java.lang.Object url) { }
    public void setAllDataReady() { }
}
