// Stand-in for the iControl host class AlmPlayer: only the members the card code calls.
package com.briberia.densite.tools.streaming.ui;

public class AlmPlayer extends javax.swing.JPanel {
    public void cleanUp() {
        
    }
    public void setPlayerSize(int a0, int a1) {
        
    }
    public void setHorizontalRendererAlignment(int a0) {
        
    }
    public Object getAudioScale() {
        return null;
    }
    public void refreshScale() {
        
    }
    public void setAudioScaleIndex(int a0) {
        
    }
    public void stop() {
        
    }
    public void start() {
        
    }
    public void resetCounter() {
        
    }
    public void setURL(String a0) {
        
    }
    public AlmPlayer(String a0) {
    }
    public AlmPlayer(String a0, Object a1) {
    }
}
