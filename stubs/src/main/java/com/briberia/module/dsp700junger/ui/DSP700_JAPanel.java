// Stand-in for the iControl host's DSP700_JAPanel: only the members the card code calls.
package com.briberia.module.dsp700junger.ui;

import javax.swing.JPanel;

public class DSP700_JAPanel extends javax.swing.JPanel {
    public void cleanUp() { }
    public DSP700_JAPanel(Object a0, int a1, int a2) { }
    public DSP700_JAPanel(Object a0, int a1, int a2, boolean a3) { }
    public void setUseS_atCH5(boolean a0) { }
    public void init() { }
    public void setModuleVersion(java.lang.String a0) { }
    public void setMinSupportedModuleVersion(java.lang.String a0) { }
}
