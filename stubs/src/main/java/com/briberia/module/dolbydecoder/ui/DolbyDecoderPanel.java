// Stand-in for the iControl host's DolbyDecoderPanel: only the members the card code calls.
package com.briberia.module.dolbydecoder.ui;

import javax.swing.JPanel;

public class DolbyDecoderPanel extends javax.swing.JPanel {
    public void cleanUp() { }
    public DolbyDecoderPanel(Object owner, int slot, boolean outChannelConfigurable, boolean a3) { }
    public void init() { }
    public void setModuleVersion(java.lang.String moduleVersion) { }
    public void setMinSupportedModuleVersion(java.lang.String minVersion) { }
}
