// Stand-in for the iControl host's ProfileTransferPanel: only the members the card code calls.
package com.briberia.icontrol.panel.tools.profile;

public class ProfileTransferPanel {
    public void exit() { }
    public ProfileTransferPanel(java.lang.Object a0, java.lang.String a1, boolean a2, Object a3, com.briberia.icontrol.service.MTFirmwareData a4) { }
    public void setCompareExtraParameters(boolean a0) { }
    public void setVisible(boolean a0) { }
    public void setResizable(boolean a0) { }
    public void setCompare(boolean a0) { }
    public void pack() { }
    public void setProfilesList(java.lang.Integer[] a0, java.lang.String[] a1) { }
}
