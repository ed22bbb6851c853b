// Stand-in for the iControl host's MTGenericPanelInterface: only the members the card code calls.
package com.briberia.icontrol.panel;

public interface MTGenericPanelInterface {
    default com.briberia.icontrol.beans.MTComboBox insertItem(javax.swing.JPanel a0, java.lang.String a1, java.lang.String a2, int a3, int a4, int a5, int a6, int a7) { return null; }
}
