// Stand-in for the iControl host class ComboBox2: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public class ComboBox2 extends javax.swing.JPanel implements SelectableObject {
    public void killIt() {
        
    }
    public void addSelectionListener(Object a0) {
        
    }
    public void updateValue(int[] a0) {
        
    }
    public void updateGui(String[] a0, Object a1, boolean a2) {
        
    }
    public void getComboBox() {
        
    }
    public void updateIndex(int a0) {
        
    }
    public void updateGui(String[] a0, boolean[] a1, boolean a2) {
        
    }
    public ComboBox2(boolean a0, int a1, int a2, Object a3, String a4) {
    }
    public ComboBox2(boolean a0, int a1, int a2, Object a3, Object a4) {
    }
}
