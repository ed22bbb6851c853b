// Stand-in for the iControl host's CustomizedRadio: only the members the card code calls.
package com.briberia.icontrol.beans.view;

public class CustomizedRadio extends javax.swing.JPanel {
}
