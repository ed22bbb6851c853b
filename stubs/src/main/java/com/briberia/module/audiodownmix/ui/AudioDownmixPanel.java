// Stand-in for the maker's audio downmix panel: takes the calls, shows nothing of its own.
package com.briberia.module.audiodownmix.ui;

import javax.swing.JPanel;

public class AudioDownmixPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public AudioDownmixPanel(JPanel owner) {
	}

    public void cleanUp() { }
    public void seupDownMixPanel(javax.swing.JPanel panel) { }
}
