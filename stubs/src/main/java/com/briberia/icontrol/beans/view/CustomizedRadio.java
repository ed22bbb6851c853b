// Stand-in for the iControl host class CustomizedRadio: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public class CustomizedRadio extends javax.swing.JPanel implements SelectableObject {
    public void killIt() {
        
    }
    public void updateGui(String[] a0, boolean[] a1, boolean a2) {
        
    }
    public void updateValue(int[] a0) {
        
    }
    public void addSelectionListener(Object a0) {
        
    }
    public javax.swing.JPanel getInsidePanel() {
        return this;
        
    }
    public void updateIndex(Object a0) {
        
    }
    public void updateIndex(int a0) {
        
    }
    public CustomizedRadio(String a0, int a1, int a2, int[][] a3) {
    }
}
