// Stand-in for the iControl host's DSP710DolbyDecoderPanel: only the members the card code calls.
package com.briberia.module.dsp710dolbydecoder.ui;

import javax.swing.JPanel;

public class DSP710DolbyDecoderPanel extends javax.swing.JPanel {
    public void cleanUp() { }
    public DSP710DolbyDecoderPanel(Object owner, int slot, boolean outChannelConfigurable, boolean a3) { }
    public void init() { }
    public void setModuleVersion(java.lang.String moduleVersion) { }
    public void setMinSupportedModuleVersion(java.lang.String minVersion) { }
}
