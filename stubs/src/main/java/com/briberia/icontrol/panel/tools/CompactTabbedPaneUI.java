// Stand-in for the iControl host class CompactTabbedPaneUI: only the members the card code calls.
package com.briberia.icontrol.panel.tools;

/** A tabbed pane look with the given tab insets; here the plain Swing look. */
public class CompactTabbedPaneUI extends javax.swing.plaf.basic.BasicTabbedPaneUI {
    public CompactTabbedPaneUI(int a0, int a1) {
    }
}
