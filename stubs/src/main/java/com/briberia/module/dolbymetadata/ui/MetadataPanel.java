// Stand-in for the iControl host's module class MetadataPanel: only the members the card code calls.
package com.briberia.module.dolbymetadata.ui;

public class MetadataPanel extends javax.swing.JPanel {
    public void setVersion(int a0) {
        
    }
    public void cleanUp() {
        
    }
    public void setPresetLabels(String[] a0) {
        
    }
    public int getCurrentPreset() {
        return 0;
    }
    public String getSelectedSavePreset() {
        return null;
        
    }
    public void saveMetadataPreset() {
        
    }
    public MetadataPanel(Object a0, int a1) {
    }
}
