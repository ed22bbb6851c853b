// Stand-in for the iControl host's SingleThumbnailPanel: only the members the card code calls.
package com.briberia.densite.tools.streaming.ui;

public class SingleThumbnailPanel extends javax.swing.JPanel {
    public SingleThumbnailPanel(Object owner) { }
    public void init(javax.swing.JPanel panel) { }
    public void cleanUp() { }
    public void setURL(java.lang.String url) { }
    public void setVideoFormat(int videoFormat, int a1) { }
    public void setAllDataReady() { }
}
