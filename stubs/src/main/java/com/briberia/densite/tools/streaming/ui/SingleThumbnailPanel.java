// Stand-in for the iControl host's SingleThumbnailPanel: only the members the card code calls.
package com.briberia.densite.tools.streaming.ui;

public class SingleThumbnailPanel extends javax.swing.JPanel {
    public SingleThumbnailPanel(Object a0) { }
    public void init(javax.swing.JPanel a0) { }
    public void cleanUp() { }
    public void setURL(java.lang.String a0) { }
    public void setVideoFormat(int a0, int a1) { }
    public void setAllDataReady() { }
}
