// Stand-in for the iControl host's SpinButton: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public class SpinButton extends javax.swing.JPanel implements RangeControlledObject {
    public void killIt() { }
    public SpinButton(boolean a0, Object a1, boolean a2, boolean a3, int a4, int a5, int a6, int a7, int a8, int a9) { }
    public javax.swing.JPanel getInsidePanel() { return this; }
    public void addRangeControlledListener(com.briberia.icontrol.beans.view.RangeControlledListener a0) { }
    public void updateGui(int a0, int a1, double a2, int a3, double a4, Object a5, boolean a6) { }
    public void updateValue(int a0) { }
}
