// Stand-in for the iControl host's module panel (DolbyD_EncoderPanel): only the members the card code calls.
package com.briberia.module.dolbyDencoder.ui;

import javax.swing.JPanel;

public class DolbyD_EncoderPanel extends JPanel {
}
