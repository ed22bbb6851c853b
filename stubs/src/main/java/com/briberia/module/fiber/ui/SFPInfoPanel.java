// Stand-in for the iControl host's SFPInfoPanel: only the members the card code calls.
package com.briberia.module.fiber.ui;

public class SFPInfoPanel extends javax.swing.JPanel {
    public SFPInfoPanel(Object a0) { }
}
