// Stand-in for the iControl host's DashItemStatus: only the members the card code calls.
package com.briberia.icontrol.beans;

public class DashItemStatus implements DashItemInterface {
    public void setNone(int a0, javax.swing.ImageIcon a1) { }
    public void setOK(int a0, javax.swing.ImageIcon a1) { }
    public void setWarning(int a0, javax.swing.ImageIcon a1) { }
    public void setError(int a0, javax.swing.ImageIcon a1) { }
    public void processAllData() { }
    public DashItemStatus(java.lang.String a0, java.lang.String a1, int a2) { }
}
