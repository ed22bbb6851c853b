// Stand-in for the iControl host's ComboBox2: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public class ComboBox2 extends javax.swing.JComboBox {
}
