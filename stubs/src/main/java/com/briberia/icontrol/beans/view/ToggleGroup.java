// Stand-in for the iControl host class ToggleGroup: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public class ToggleGroup extends javax.swing.JPanel implements SelectableObject {
    public void addSelectionListener(Object a0) {
        
    }
    public void killIt() {
        
    }
    public void setFramed(boolean a0) {
        
    }
    public void updateValue(int[] a0) {
        
    }
    public void updateGui(String[] a0, Object a1, boolean a2) {
        
    }
    public ToggleGroup(String a0, int a1, boolean a2) {
    }
}
