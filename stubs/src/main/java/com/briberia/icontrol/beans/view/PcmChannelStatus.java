// Stand-in for the iControl host's PcmChannelStatus: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public class PcmChannelStatus extends javax.swing.JLabel {
    public PcmChannelStatus(java.lang.String a0, java.lang.String a1) { }
    public void setFont(java.lang.String a0) { }
}
