// Stand-in for the iControl host's DolbyDecoderPanel: only the members the card code calls.
package com.briberia.module.dolbydecoder.ui;

import javax.swing.JPanel;

public class DolbyDecoderPanel extends javax.swing.JPanel {
    public void cleanUp() { }
    public DolbyDecoderPanel(Object a0, int a1, boolean a2, boolean a3) { }
    public void init() { }
    public void setModuleVersion(java.lang.String a0) { }
    public void setMinSupportedModuleVersion(java.lang.String a0) { }
}
