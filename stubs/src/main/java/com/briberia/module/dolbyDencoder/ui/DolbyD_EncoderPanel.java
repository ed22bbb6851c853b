// Stand-in for the iControl host's DolbyD_EncoderPanel: only the members the card code calls.
package com.briberia.module.dolbyDencoder.ui;

import javax.swing.JPanel;

public class DolbyD_EncoderPanel extends javax.swing.JPanel {
    public void cleanUp() { }
    public DolbyD_EncoderPanel(Object owner, int slot, boolean outChannelConfigurable) { }
    public void setModuleVersion(java.lang.String moduleVersion) { }
    public void setMinSupportedModuleVersion(java.lang.String minVersion) { }
}
