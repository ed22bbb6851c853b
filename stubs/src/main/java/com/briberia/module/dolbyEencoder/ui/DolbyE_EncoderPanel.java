// Stand-in for the iControl host's module panel (DolbyE_EncoderPanel): only the members the card code calls.
package com.briberia.module.dolbyEencoder.ui;

import javax.swing.JPanel;

public class DolbyE_EncoderPanel extends JPanel {
}
