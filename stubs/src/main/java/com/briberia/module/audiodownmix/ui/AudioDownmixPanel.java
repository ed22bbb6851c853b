// Stand-in for the iControl host's AudioDownmixPanel: only the members the card code calls.
package com.briberia.module.audiodownmix.ui;

public class AudioDownmixPanel extends javax.swing.JPanel {
    public void cleanUp() { }
    public AudioDownmixPanel(Object a0) { }
    public void seupDownMixPanel(javax.swing.JPanel a0) { }
}
