// Stand-in for the iControl host's CompactTabbedPaneUI: only the members the card code calls.
package com.briberia.icontrol.panel.tools;

public class CompactTabbedPaneUI extends javax.swing.plaf.basic.BasicTabbedPaneUI {
    public CompactTabbedPaneUI(int a0, int a1) { }
}
