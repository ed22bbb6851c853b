// Stand-in for the iControl host's DSP700Panel: only the members the card code calls.
package com.briberia.module.dsp700.ui;

import javax.swing.JPanel;

public class DSP700Panel extends javax.swing.JPanel {
    public void cleanUp() { }
    public DSP700Panel(Object owner, int slot, int moduleType) { }
    public DSP700Panel(Object owner, int slot, int moduleType, boolean outChannelConfigurable) { }
    public void setShow5_2_withNoDUP(boolean show) { }
    public void setMetadataSourceSupported(boolean supported) { }
    public void init() { }
    public void setModuleVersion(java.lang.String moduleVersion) { }
    public void setMinSupportedModuleVersion(java.lang.String minVersion) { }
}
