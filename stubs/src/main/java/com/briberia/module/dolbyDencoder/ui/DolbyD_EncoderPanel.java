// Stand-in for the iControl host's DolbyD_EncoderPanel: only the members the card code calls.
package com.briberia.module.dolbyDencoder.ui;

import javax.swing.JPanel;

public class DolbyD_EncoderPanel extends javax.swing.JPanel {
    public void cleanUp() { }
    public DolbyD_EncoderPanel(Object a0, int a1, boolean a2) { }
    public void setModuleVersion(java.lang.String a0) { }
    public void setMinSupportedModuleVersion(java.lang.String a0) { }
}
