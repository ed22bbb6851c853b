// Stand-in for the iControl host's DolbyMetadataPresetConfirmationPanel: only the members the card code calls.
package com.briberia.module.dolbymetadata.ui;

public class DolbyMetadataPresetConfirmationPanel extends javax.swing.JPanel {
    public interface DolbyMetadataPresetConfirmationPanelOwner {
    }
    public void cleanUp() { }
    public DolbyMetadataPresetConfirmationPanel(Object parent, boolean a1, com.briberia.module.dolbymetadata.ui.MetadataPanel[] panels, Object owner) { }
}
