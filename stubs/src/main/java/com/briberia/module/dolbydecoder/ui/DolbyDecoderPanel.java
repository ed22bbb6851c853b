// Stand-in for the iControl host's module panel (DolbyDecoderPanel): only the members the card code calls.
package com.briberia.module.dolbydecoder.ui;

import javax.swing.JPanel;

public class DolbyDecoderPanel extends JPanel {
}
