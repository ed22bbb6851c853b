// Stand-in for the iControl host's MTMultipleImageStatus: only the members the card code calls.
package com.briberia.icontrol.beans;

public class MTMultipleImageStatus extends javax.swing.JPanel {
}
