// Stand-in for the iControl host's MTAES: only the members the card code calls.
package com.briberia.icontrol.beans;

public class MTAES extends javax.swing.JPanel {
    public void getSlider(int a0) { }
}
