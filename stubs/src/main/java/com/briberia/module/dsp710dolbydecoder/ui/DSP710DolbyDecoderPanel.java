// Stand-in for the iControl host's module panel (DSP710DolbyDecoderPanel): only the members the card code calls.
package com.briberia.module.dsp710dolbydecoder.ui;

import javax.swing.JPanel;

public class DSP710DolbyDecoderPanel extends JPanel {
}
