/*
 * Defines the version 9.10 panel for the IRD3811 card. It replaces the decoder tab with one that
 * adds a DVB subtitling group beside the audio panel, and it links the frame sync option and two
 * tabs to the reported frame sync status.
 */
package com.briberia.densite.card.IRD.ui;

import com.briberia.icontrol.beans.MTComboBox;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class IRD3811_90_910 extends IRD3811_90_3_2_3 {

	private static final long serialVersionUID = 1L;
	
	private static Logger log = Logger.getLogger(IRD3811_90_910.class);

	@Override
	protected void setupDecoder() throws Exception {
		pnlDecoder = insertTab(4, "Decoder", 17, 10);
		setupDecoderConfigPanel(pnlDecoder, 0, 0, 5, 10);
		// The group's parts fill its 30 columns: service 0 to 17, video 17 to 30 on top, and audio
		// 17 to 24 with subtitling 24 to 30 below.
		pnlSelected = createGroupPane(pnlDecoder, "Currently Selected Service", 30, 10, 5, 0, 12, 10);
		setupDecoderServicePanel(pnlSelected, 0, 0, 17, 10);
		setupDecoderVideoPanel(pnlSelected, 17, 0, 13, 5);
		setupDecoderAudioPanel(pnlSelected, 17, 5, 7, 5);

		JPanel pnlSubtitling = createGroupPane(pnlSelected,
				"DVB Subtitling", 2, 1, 24, 5, 6, 5);
		insertItem(pnlSubtitling, "dSubtitlingDescriptorStatus",
				"dSubtitlingDescriptorStatus_INFO", 0, 0, 1, 1, 0);
		MTComboBox cmbo = (MTComboBox) insertItem(pnlSubtitling,
				"dSubtitlingDescriptor", "dSubtitlingDescriptor_INFO", 1, 0,
				1, 1, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo.setCellsForComponents(3, 8);
	}

	@Override
	protected String getAlarmCardName() {
		return "IRD3811_90_910";
	}

	@Override
	public String getPanelVersion() {
		return "9.10";
	}

	/**
	 * Enables the frame sync option and tabs 10 and 6 only when frame sync is on;
	 * tab 9 always stays enabled.
	 */
	@Override
	public void process_FRAME_SYNC_STATUS(Object val) {
		// Only the value 1 counts as on, so 0 or any other value disables the option and both
		// tabs.
		boolean en = ((Integer)val).intValue()==1;
		optionFS.setOptionEnabled(en);
		pnlTabs[10].setEnabled(en);
		pnlTabs[6].setEnabled(en);
		pnlTabs[9].setEnabled(true);
	}
}
