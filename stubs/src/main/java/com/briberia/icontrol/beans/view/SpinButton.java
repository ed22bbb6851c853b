// Stand-in for the iControl host's SpinButton: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public class SpinButton extends javax.swing.JPanel implements RangeControlledObject {
    public void killIt() { }
    public SpinButton(boolean a0, Object a1, boolean a2, boolean a3, int a4, int a5, int a6, int a7, int a8, int a9) { }
    public javax.swing.JPanel getInsidePanel() { return this; }
    public void addRangeControlledListener(com.briberia.icontrol.beans.view.RangeControlledListener a0) { }
    public void updateGui(double min, double max, double step, int fstep, double nominal, Object unit, boolean active) { }
    public void updateValue(int a0) { }
    public void setBeanEnabled(boolean enabled) { setEnabled(enabled); }
}
