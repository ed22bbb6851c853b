// Stand-in for the iControl host's AFDSelectionPanelSMPTE: only the members the card code calls.
package com.briberia.icontrol.panel.tools.afd;

public class AFDSelectionPanelSMPTE extends javax.swing.JPanel {
    public interface Listener {
    }
    public void setRealSelectedIndex(int a0) { realSelectedIndex = a0; }
    public AFDSelectionPanelSMPTE(boolean a0) { }
    public void setAFDSelectionListener(Object a0) { }
    public void showDialog(Object a0, java.lang.String a1, int a2, int a3, int a4) { }
    public void cleanUp() { }
    public int getArmedPanelIndex() { return 0; }
    public int getRealSelectedIndex() { return realSelectedIndex; }
    private int realSelectedIndex = -1;
}
