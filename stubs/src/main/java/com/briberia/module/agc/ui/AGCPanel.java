// Stand-in for the maker's AGC module panel: only the members the card code calls; per program it binds the ALC keys through its owner.
package com.briberia.module.agc.ui;

import com.briberia.densite.core.services.ui.GenericParamGui;
import com.briberia.densite.core.services.ui.GenericParamGuiOwner;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.module.agc.interfaces.AGCConstants;

import javax.swing.JPanel;

public class AGCPanel extends GenericParamGui {
	private static final long serialVersionUID = 1L;

	/** A program's settings: keys, _INFO keys and bean styles (the fast mode response last: 8-program cards only). */
	private static final String[][] KEYS = { AGCConstants.AGC_LOUDNESS_MNTR, AGCConstants.AGC_ALC_BYPASS, AGCConstants.AGC_FAST_MODE_ENABLED,
			AGCConstants.AGC_TRANS_MODE_ENABLED, AGCConstants.AGC_ITU_FILER_ENABLED, AGCConstants.AGC_CHANNEL_PGM, AGCConstants.AGC_TARGET_LOUDNESS,
			AGCConstants.AGC_GATE_THRESHOLD, AGCConstants.AGC_PRE_AMP_LEVEL, AGCConstants.AGC_LIMITER_THRESHOLD, AGCConstants.AGC_ALC_RESPONSE_TIME,
			AGCConstants.AGC_FAST_MODE_THRESHOLD, AGCConstants.AGC_TRANS_MODE_RESPONSE, AGCConstants.AGC_TRANS_MODE_THRESHOLD,
			AGCConstants.AGC_PRESET_LOAD_SAVE, AGCConstants.AGC_LOAD_PRESET, AGCConstants.AGC_SAVE_PRESET, AGCConstants.AGC_FAST_MODE_RESPONSE };
	private static final String[][] INFOS = { AGCConstants.AGC_LOUDNESS_MNTR_INFO, AGCConstants.AGC_ALC_BYPASS_INFO, AGCConstants.AGC_FAST_MODE_ENABLED_INFO,
			AGCConstants.AGC_TRANS_MODE_ENABLED_INFO, AGCConstants.AGC_ITU_FILER_ENABLED_INFO, AGCConstants.AGC_CHANNEL_PGM_INFO, AGCConstants.AGC_TARGET_LOUDNESS_INFO,
			AGCConstants.AGC_GATE_THRESHOLD_INFO, AGCConstants.AGC_PRE_AMP_LEVEL_INFO, AGCConstants.AGC_LIMITER_THRESHOLD_INFO, AGCConstants.AGC_ALC_RESPONSE_TIME_INFO,
			AGCConstants.AGC_FAST_MODE_THRESHOLD_INFO, AGCConstants.AGC_TRANS_MODE_RESPONSE_INFO, AGCConstants.AGC_TRANS_MODE_THRESHOLD_INFO,
			AGCConstants.AGC_PRESET_LOAD_SAVE_INFO, AGCConstants.AGC_LOAD_PRESET_INFO, AGCConstants.AGC_SAVE_PRESET_INFO, AGCConstants.AGC_FAST_MODE_RESPONSE_INFO };
	private static final int[] STYLES = { 2, 2, 2, 2, 5, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5, 3, 3, 7 };

	public AGCPanel(GenericParamGuiOwner owner, int programs, boolean a, boolean b, boolean c) {
		this(owner, programs, a, b);
	}

	/** A group per program, then one of the 16 channel assignments; nothing when the card panel is no module-panel owner. */
	public AGCPanel(GenericParamGuiOwner owner, int programs, boolean a, boolean b) {
		super(owner);
		if (owner == null) {
			return;
		}
		setLayout(new MTGridLayout((programs + 1) / 2 + 1, 2));
		for (int p = 0; p < programs; p++) {
			JPanel group = MTGenericPanel.createGroupPane("Program " + (p + 1), 4, 5);
			add(group, new MTGridLayoutConstraint(p / 2, p % 2, 1, 1));
			for (int k = 0; k < (programs == 8 ? KEYS.length : KEYS.length - 1); k++) {
				owner.insertItem(this, group, KEYS[k][p], INFOS[k][p], k / 5, k % 5, 1, 1, STYLES[k]);
			}
		}
		JPanel channels = MTGenericPanel.createGroupPane("Channels", 2, 8);
		add(channels, new MTGridLayoutConstraint((programs + 1) / 2, 0, 1, 2));
		for (int i = 0; i < 16; i++) {
			owner.insertItem(this, channels, AGCConstants.AGC_CHANNELS[i], AGCConstants.AGC_CHANNELS_INFO[i], i / 8, i % 8, 1, 1, 7);
		}
	}

	public AGCPanel(GenericParamGuiOwner owner) {
		super(owner);
	}

	public void setOptionText(String text) {
	}
    public void cleanUp() { }

	/** For a card panel that is no module-panel owner: the panel then builds no beans. */
	public AGCPanel(Object owner) {
		this(owner, 8, false, false);
	}

	public AGCPanel(Object owner, int programs, boolean a, boolean b) {
		this(owner instanceof GenericParamGuiOwner ? (GenericParamGuiOwner) owner : null, programs, a, b);
	}
}
