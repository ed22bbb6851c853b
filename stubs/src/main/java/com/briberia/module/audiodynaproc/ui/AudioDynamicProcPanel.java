// Stand-in for the maker's audio dynamics module panel: only the members the card code calls; per channel it binds the dynamics keys through its owner.
package com.briberia.module.audiodynaproc.ui;

import com.briberia.densite.core.services.ui.GenericParamGui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.service.IC_StringKeys;

import javax.swing.JPanel;

public class AudioDynamicProcPanel extends GenericParamGui {
	private static final long serialVersionUID = 1L;

	public enum numberOfChannels { eight_channels }

	/** A channel's settings: keys, _INFO keys and bean styles. */
	private static final String[][] KEYS = { IC_StringKeys.AUD_DYN_PROC_MODE, IC_StringKeys.AUD_DYN_PROC_BYPASS, IC_StringKeys.AUD_DYN_PROC_GAIN,
			IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD, IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME, IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME,
			IC_StringKeys.AUD_DYN_PROC_COMP_RATIO, IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD, IC_StringKeys.AUD_DYN_PROC_EXP_RATIO,
			IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD };
	private static final String[][] INFOS = { IC_StringKeys.AUD_DYN_PROC_MODE_INFO, IC_StringKeys.AUD_DYN_PROC_BYPASS_INFO, IC_StringKeys.AUD_DYN_PROC_GAIN_INFO,
			IC_StringKeys.AUD_DYN_PROC_LIMITER_THRESHOLD_INFO, IC_StringKeys.AUD_DYN_PROC_COMP_ATTACK_TIME_INFO, IC_StringKeys.AUD_DYN_PROC_COMP_RELEASE_TIME_INFO,
			IC_StringKeys.AUD_DYN_PROC_COMP_RATIO_INFO, IC_StringKeys.AUD_DYN_PROC_COMP_THRESHOLD_INFO, IC_StringKeys.AUD_DYN_PROC_EXP_RATIO_INFO,
			IC_StringKeys.AUD_DYN_PROC_EXP_THRESHOLD_INFO };
	private static final int[] STYLES = { 7, 2, 5, 5, 7, 7, 7, 5, 7, 5 };

	public AudioDynamicProcPanel(GenericParamGuiOwner owner, numberOfChannels channels) {
		super(owner);
	}

	public AudioDynamicProcPanel(GenericParamGuiOwner owner) {
		super(owner);
	}

	/** Fills the card panel's dynamics tabs, eight channels a tab as their titles name them: a group of settings per channel. */
	public void init(JPanel[] panels, String[] titles, String[] starts) {
		for (int t = 0; t < panels.length; t++) {
			panels[t].setLayout(new MTGridLayout(4, 2));
			for (int c = 0; c < 8; c++) {
				int ch = t * 8 + c;
				JPanel group = MTGenericPanel.createGroupPane("Channel " + (ch + 1), 2, 5);
				panels[t].add(group, new MTGridLayoutConstraint(c / 2, c % 2, 1, 1));
				for (int k = 0; k < KEYS.length; k++) {
					owner.insertItem(this, group, KEYS[k][ch], INFOS[k][ch], k / 5, k % 5, 1, 1, STYLES[k]);
				}
			}
		}
	}

	public void refreshAudioProcessingGraph() {
	}
    public void setAudioProcTabEnabled(int set, boolean enabled) { }
}
