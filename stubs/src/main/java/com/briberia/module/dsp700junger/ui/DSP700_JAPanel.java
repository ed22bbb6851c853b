// Stand-in for the iControl host's DSP700_JAPanel: only the members the card code calls.
package com.briberia.module.dsp700junger.ui;

import javax.swing.JPanel;

public class DSP700_JAPanel extends javax.swing.JPanel {
    public void cleanUp() { }
    public DSP700_JAPanel(Object owner, int slot, int moduleType) { }
    public DSP700_JAPanel(Object owner, int slot, int moduleType, boolean outChannelConfigurable) { }
    public void setUseS_atCH5(boolean use) { }
    public void init() { }
    public void setModuleVersion(java.lang.String moduleVersion) { }
    public void setMinSupportedModuleVersion(java.lang.String minVersion) { }
}
