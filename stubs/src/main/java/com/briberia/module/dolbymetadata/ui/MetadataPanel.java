// Stand-in for the iControl host's MetadataPanel: only the members the card code calls.
package com.briberia.module.dolbymetadata.ui;

import javax.swing.JPanel;

public class MetadataPanel extends javax.swing.JPanel {
    public void cleanUp() { }
    public void setPresetLabels(java.lang.String[] presetLabels) { }
    public void setProfileParameters(java.lang.String name, java.lang.Integer[] profiles, java.lang.String[] profileNames) { }
    public MetadataPanel(Object owner, int path, boolean a2, boolean a3) { }
    public int getCurrentPreset() { return 0; }
    public MetadataPanel(Object owner, int path) { }
    public void setVersion(int version) { }
    public String getSelectedSavePreset() { return ""; }
    public void saveMetadataPreset() { }
}
