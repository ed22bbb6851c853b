// Stand-in for the iControl host class CheckBox2: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public class CheckBox2 extends javax.swing.JPanel implements SelectableObject {
    public void killIt() {
        
    }
    public void addSelectionListener(Object a0) {
        
    }
    public void updateGui(Object a0, Object a1, boolean a2) {
        
    }
    public void setCheckBoxText(String a0) {
        
    }
    public void updateIndex(int a0) {
        
    }
    public CheckBox2(String a0, int a1, int a2, int a3, int a4, boolean a5, Object a6) {
    }
}
