// Stand-in for the iControl host class PcmChannelStatus: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public class PcmChannelStatus extends javax.swing.JPanel {
    public void setText(String a0) {
        
    }
    public void setHorizontalAlignment(int a0) {
        
    }
    public PcmChannelStatus(String a0, String a1) {
    }
}
