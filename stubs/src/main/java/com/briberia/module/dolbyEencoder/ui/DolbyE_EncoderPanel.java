// Stand-in for the iControl host's DolbyE_EncoderPanel: only the members the card code calls.
package com.briberia.module.dolbyEencoder.ui;

import javax.swing.JPanel;

public class DolbyE_EncoderPanel extends javax.swing.JPanel {
    public void cleanUp() { }
    public DolbyE_EncoderPanel(Object owner, int slot, boolean outChannelConfigurable) { }
    public void setModuleVersion(java.lang.String moduleVersion) { }
    public void setMinSupportedModuleVersion(java.lang.String minVersion) { }
}
