// Stand-in for the iControl host class AudioScaleControl: only the members the card code calls.
package com.briberia.densite.tools.streaming.ui;

public class AudioScaleControl extends javax.swing.JPanel {
    public void cleanUp() {
        
    }
    public AudioScaleControl(Object a0, Object a1, boolean a2) {
    }
}
