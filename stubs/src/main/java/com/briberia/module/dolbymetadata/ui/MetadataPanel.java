// Stand-in for the iControl host's MetadataPanel: only the members the card code calls.
package com.briberia.module.dolbymetadata.ui;

import javax.swing.JPanel;

public class MetadataPanel extends javax.swing.JPanel {
    public void cleanUp() { }
    public void setPresetLabels(java.lang.String[] a0) { }
    public void setProfileParameters(java.lang.String a0, java.lang.Integer[] a1, java.lang.String[] a2) { }
    public MetadataPanel(Object a0, int a1, boolean a2, boolean a3) { }
    public int getCurrentPreset() { return 0; }
    public MetadataPanel(Object a0, int a1) { }
    public void setVersion(int a0) { }
    public String getSelectedSavePreset() { return ""; }
    public void saveMetadataPreset() { }
}
