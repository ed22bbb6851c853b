// Stand-in for the iControl host's module panel (DSP700_JAPanel): only the members the card code calls.
package com.briberia.module.dsp700junger.ui;

import javax.swing.JPanel;

public class DSP700_JAPanel extends JPanel {
}
