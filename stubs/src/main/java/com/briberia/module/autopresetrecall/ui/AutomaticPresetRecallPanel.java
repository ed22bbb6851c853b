// Stand-in for the iControl host's AutomaticPresetRecallPanel: only the members the card code calls.
package com.briberia.module.autopresetrecall.ui;

import javax.swing.JPanel;

public class AutomaticPresetRecallPanel extends javax.swing.JPanel {
    public void removeConfigPanel() { }
    public AutomaticPresetRecallPanel(Object owner, int a1) { }
    public void setAudioInputSelectionSupported(boolean supported) { }
    public void init() { }
    public boolean isAnyAutoPresetRecallEnabled() { return false; }
}
