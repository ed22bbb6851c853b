// Stand-in for the iControl host's MTDashBoard3: only the members the card code calls.
package com.briberia.icontrol.beans;

public class MTDashBoard3 extends javax.swing.JPanel {
}
