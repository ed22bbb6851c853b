// Stand-in for the iControl host's SpinButton: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public class SpinButton extends javax.swing.JPanel implements RangeControlledObject {
    public void killIt() { }
    public SpinButton(boolean a0, Object title, boolean a2, boolean a3, int rows, int cols, int a6, int a7, int spinRows, int spinCols) { }
    public javax.swing.JPanel getInsidePanel() { return this; }
    public void addRangeControlledListener(com.briberia.icontrol.beans.view.RangeControlledListener l) { }
    public void updateGui(double min, double max, double step, int fstep, double nominal, Object unit, boolean active) { }
    public void updateValue(int value) { }
    public void setBeanEnabled(boolean enabled) { setEnabled(enabled); }
}
