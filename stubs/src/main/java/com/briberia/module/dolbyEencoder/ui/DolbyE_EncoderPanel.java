// Stand-in for the iControl host's DolbyE_EncoderPanel: only the members the card code calls.
package com.briberia.module.dolbyEencoder.ui;

import javax.swing.JPanel;

public class DolbyE_EncoderPanel extends javax.swing.JPanel {
    public void cleanUp() { }
    public DolbyE_EncoderPanel(Object a0, int a1, boolean a2) { }
    public void setModuleVersion(java.lang.String a0) { }
    public void setMinSupportedModuleVersion(java.lang.String a0) { }
}
