// Stand-in for the iControl host class ProfileTransferPanel: only the members the card code calls.
package com.briberia.icontrol.panel.tools.profile;

public class ProfileTransferPanel extends javax.swing.JPanel {
    public void exit() {
        
    }
    public void setCompareExtraParameters(boolean a0) {
        
    }
    public void setResizable(boolean a0) {
        
    }
    public void setCompare(boolean a0) {
        
    }
    public void pack() {
        
    }
    public static boolean isContentEquals(Object a0, Object a1) {
        return false;
    }
    public Object setProfilesList(Object a0, String[] a1) {
        return null;
    }
    public void setTitle(String a0) {
        
    }
    public void setChangeDestinationAllowed(boolean a0) {
        
    }
}
