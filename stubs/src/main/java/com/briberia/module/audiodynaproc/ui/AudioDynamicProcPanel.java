// Stand-in for the maker's audio dynamics module panel: only the members the card code calls; it shows nothing.
package com.briberia.module.audiodynaproc.ui;

import com.briberia.densite.core.services.ui.GenericParamGui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;

public class AudioDynamicProcPanel extends GenericParamGui {
	private static final long serialVersionUID = 1L;

	public enum numberOfChannels { eight_channels }

	public AudioDynamicProcPanel(GenericParamGuiOwner owner, numberOfChannels channels) {
		super(owner);
	}

	public AudioDynamicProcPanel(GenericParamGuiOwner owner) {
		super(owner);
	}

	/** Fills the card panel's audio dynamics tabs (the stand-in module panel adds nothing). */
	public void init(javax.swing.JPanel[] panels, String[] titles, String[] starts) {
	}

	public void refreshAudioProcessingGraph() {
	}
    public void setAudioProcTabEnabled(int a0, boolean a1) { }
}
