// Stand-in for the iControl host class ComboBox2: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public class ComboBox2 extends javax.swing.JPanel implements SelectableObject {
    public void killIt() {
        
    }
    public void addSelectionListener(Object a0) {
        
    }
    public void updateValue(int[] a0) {
        
    }
    private final javax.swing.JComboBox combo = new javax.swing.JComboBox();
    {
        add(combo);
    }
    /** Shows the given labels as the choices. */
    public void updateGui(String[] labels, Object a1, boolean a2) {
        combo.setModel(new javax.swing.DefaultComboBoxModel(labels));
    }
    public javax.swing.JComboBox getComboBox() {
        return combo;
    }
    public void updateIndex(int index) {
        if (index < combo.getItemCount()) {
            combo.setSelectedIndex(index);
        }
    }
    public void updateGui(String[] labels, boolean[] a1, boolean a2) {
        updateGui(labels, (Object) a1, a2);
    }
    public ComboBox2(boolean a0, int a1, int a2, Object a3, String a4) {
    }
    public ComboBox2(boolean a0, int a1, int a2, Object a3, Object a4) {
    }
}
