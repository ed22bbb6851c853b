// Stand-in for the iControl host's LoudnessPanel: only the members the card code calls.
package com.briberia.module.loudness.ui;

public class LoudnessPanel extends javax.swing.JPanel {
    public LoudnessPanel(Object owner) { }
    public void init() { }
}
