// Stand-in for the iControl host's AudioDynamicProcPanel: only the members the card code calls.
package com.briberia.module.audiodynaproc.ui;

public class AudioDynamicProcPanel extends javax.swing.JPanel {
    public void setAudioProcTabEnabled(int a0, boolean a1) { }
    public void setAudioProcTabEnabled(java.lang.Integer a0, boolean a1) { }
    public void refreshAudioProcessingGraph() { }
    public AudioDynamicProcPanel(Object a0) { }
    public void init(java.lang.Object a0, java.lang.String[] a1, java.lang.String[] a2) { }
}
