// Stand-in for the iControl host's AutomaticPresetRecallPanel: only the members the card code calls.
package com.briberia.module.autopresetrecall.ui;

import javax.swing.JPanel;

public class AutomaticPresetRecallPanel extends javax.swing.JPanel {
    public void removeConfigPanel() { }
    public AutomaticPresetRecallPanel(Object a0, int a1) { }
    public void setAudioInputSelectionSupported(boolean a0) { }
    public void init() { }
    public boolean isAnyAutoPresetRecallEnabled() { return false; }
}
