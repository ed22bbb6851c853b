// Stand-in for the iControl host class SpinButton3: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public class SpinButton3 extends javax.swing.JPanel implements DoubleRangeControlledObject {
    public void addDoubleRangeControlledListener(Object a0) {
        
    }
    public void killIt() {
        
    }
    public javax.swing.JPanel getInsidePanel() {
        return this;
    }
    public void setTitle(String a0) {
        
    }
    public void updateValue(double a0) {
        
    }
    public void updateValue(int a0) {
        
    }
    public SpinButton3(boolean a0, boolean a1, String a2, boolean a3, boolean a4, int a5, int a6, int a7, int a8, int a9, int a10) {
    }
}
