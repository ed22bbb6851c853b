// Stand-in for the iControl host's AFD_ReplacementPanel: only the members the card code calls.
package com.briberia.icontrol.panel.tools.afd;

public class AFD_ReplacementPanel extends javax.swing.JPanel {
    public interface Listener {
    }
    public void setReplacement(int[] a0) { }
    public void setSubstituteSDHDSupported(boolean a0) { }
    public void initialize() { }
    public void setListener(Object a0) { }
    public void showDialog(Object a0, java.lang.String a1, int a2, int a3) { }
}
