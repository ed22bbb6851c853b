// Stand-in for the iControl host class ThumbnailPlayer: only the members the card code calls.
package com.briberia.densite.tools.streaming.ui;

public class ThumbnailPlayer extends javax.swing.JPanel {
    public void cleanUp() {
        
    }
    public void setURL(String a0) {
        
    }
    public void stop() {
        
    }
    public void start() {
        
    }
    public Object setPlayerSize(int a0, int a1) {
        return null;
    }
    public ThumbnailPlayer(String a0) {
    }
}
