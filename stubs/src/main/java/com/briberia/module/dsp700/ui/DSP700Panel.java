// Stand-in for the iControl host's DSP700Panel: only the members the card code calls.
package com.briberia.module.dsp700.ui;

import javax.swing.JPanel;

public class DSP700Panel extends javax.swing.JPanel {
    public void cleanUp() { }
    public DSP700Panel(Object a0, int a1, int a2) { }
    public DSP700Panel(Object a0, int a1, int a2, boolean a3) { }
    public void setShow5_2_withNoDUP(boolean a0) { }
    public void setMetadataSourceSupported(boolean a0) { }
    public void init() { }
    public void setModuleVersion(java.lang.String a0) { }
    public void setMinSupportedModuleVersion(java.lang.String a0) { }
}
