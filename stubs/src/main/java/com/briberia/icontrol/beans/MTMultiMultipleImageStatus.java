// Stand-in for the iControl host's MTMultiMultipleImageStatus: only the members the card code calls.
package com.briberia.icontrol.beans;

public class MTMultiMultipleImageStatus extends javax.swing.JPanel {
}
