// Stand-in for the iControl host class AFDSelectionPanelSMPTE: only the members the card code calls.
package com.briberia.icontrol.panel.tools.afd;

public class AFDSelectionPanelSMPTE extends javax.swing.JPanel {
    public interface Listener {
    }

    public void cleanUp() {
        
    }
    public void setAFDSelectionListener(Object a0) {
        
    }
    public void showDialog(Object a0, String a1, int a2, int a3, int a4) throws java.rmi.RemoteException {
        
    }
    private int selectedIndex = -1;
    public int getArmedPanelIndex() {
        return selectedIndex;
    }
    public int getRealSelectedIndex() {
        return selectedIndex;
    }
    public void setRealSelectedIndex(int a0) {
        selectedIndex = a0;
    }
    public void refreshSelectedIndex() {
        
    }
    public AFDSelectionPanelSMPTE(boolean a0) {
    }
}
