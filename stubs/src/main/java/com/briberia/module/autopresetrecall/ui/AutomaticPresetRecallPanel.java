// Stand-in for the iControl host's module panel (AutomaticPresetRecallPanel): only the members the card code calls.
package com.briberia.module.autopresetrecall.ui;

import javax.swing.JPanel;

public class AutomaticPresetRecallPanel extends JPanel {
}
