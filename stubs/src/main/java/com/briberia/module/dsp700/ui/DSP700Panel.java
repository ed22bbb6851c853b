// Stand-in for the iControl host's module panel (DSP700Panel): only the members the card code calls.
package com.briberia.module.dsp700.ui;

import javax.swing.JPanel;

public class DSP700Panel extends JPanel {
}
