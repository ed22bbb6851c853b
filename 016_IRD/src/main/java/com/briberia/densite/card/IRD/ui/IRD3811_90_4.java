/*
 * Defines the version 4.00 panel for the IRD3811 card on top of the 3_2_9 panel. It rebuilds the
 * video output, metadata, audio config and audio level tabs, drops the Analog Output tab once all
 * data has arrived, ignores output status, and sizes the thumbnail player from fixed tables.
 */
package com.briberia.densite.card.IRD.ui;

import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.module.audiovolumes.interfaces.AudioVolumesInterface;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.log4j.Logger;

public class IRD3811_90_4 extends IRD3811_90_3_2_9 {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(IRD3811_90_4.class);
	
	/**
	 * resizePlayer reads row 0 of this table and of HEIGHT_PLAYER, using the thumbnail size as the
	 * column. Size 0 gives 240x135, and size 1 gives 342x192.
	 */
	private final int[][] WIDTH_PLAYER = { 
    		{240,320+22},
    		{213,375+25},
    };
    
    private final int[][] HEIGHT_PLAYER = { 
    		{135,180+12},
    		{120,210+15},
    };
	
	@Override
	protected String getAlarmCardName() {
		return "IRD3811_90_4";
	}
	
	public String getPanelVersion() {
		return "4.00";
	}
	
	protected void setupVideoOutput() throws Exception {
		// The monitors take the left part, and the tabbed pane starts at column 12 and spans 22,
		// filling the tab's 34 columns.
		JPanel pnlVideoOut = insertTab(5, "Video Output", 34, 24); // level 5
		setupTopMonitors(pnlVideoOut);
		paneVideoOutput = new JTabbedPane();
		paneVideoOutput.setFont(MTBeanConstants.fnt10);
		pnlVideoOut.add(paneVideoOutput, new MTGridLayoutConstraint(12, 0, 22, 24));
		setupAFDPanel(paneVideoOutput);
		setupMetadataPanel(paneVideoOutput);
	}

	@Override
	public void process_ANALOG_STATUS(Object val) {
		super.process_ANALOG_STATUS(val);
	}
	
	@Override
	protected void setupMetadataConfigPanel(JTabbedPane parent) throws Exception {
		JPanel pnlMetadata1 = createTab(parent, "Metadata", 10, 8);
		// Closed Captions 
		JPanel ccGroupPanel = createGroupPane(pnlMetadata1,"Closed Captions", 2, 1, 0, 0, 3, 4);
		insertItem(ccGroupPanel, "dCCPresence", "dCCPresence_INFO", 0, 0, 1, 1, 0);
		// The Closed Captions group holds a presence indicator on row 0 and an insertion selector
		// on row 1, followed by the teletext controls.
		MTComboBox cmb = (MTComboBox) insertItem(ccGroupPanel, "vCCInsert", "vCCInsert_INFO", 1, 0, 1, 1, 7);
		cmb.setFramed(false);
		cmb.setCellsForComponents(2, 1);
		addTeletext(pnlMetadata1);
	}

	@Override
	/**
	 * have to let Dolby Decoding controls as well
	 */
	protected void buildAudioConfigTab(JTabbedPane pane) {
		JPanel pnlConfig = createTab(pane, "Config", 14, 8);
		buildDolbyAudDecoderGroupPanel(pnlConfig, 0, 0, 5, 8);
		buildAVSyncPanel(pnlConfig);
		// The AV sync panel is built in full and then only the quality combo is hidden, so its
		// control still exists.
		cmbAVSyncQuality.setVisible(false);
	}
	
	@Override
	protected void notifyAllDataArrived() {
		super.notifyAllDataArrived();
		// This requires an "Analog Output" tab to exist when all data has arrived. indexOfTab
		// returns -1 otherwise, and removeTabAt(-1) throws.
		paneOptions.removeTabAt(paneOptions.indexOfTab("Analog Output")); // remove analog output
	}
	
	@Override
	public void process_OUTPUT_STATUS(Object val) {
		// output status is ignored for this card
	}
		
	@Override
	protected void resizePlayer(){
		int size = getThumbSize();
		// A size of -1 leaves the player at its current size; any size other than -1, 0 or 1 would
		// index past the tables.
		if(size == -1) {
			return;
		}
		getThPlayer().setPlayerSize(WIDTH_PLAYER[0][size],HEIGHT_PLAYER[0][size]);
	}
	
	@Override
	protected void setupAudioLevels(JTabbedPane parent) {
		try {
			JPanel pnlLevels = createTab(parent, "Levels", 38, 10);
			JPanel pnlg1 = createGroupPane(pnlLevels,"Audio 1", 6, 20, 1, 0, 26, 10);
			
			// The layout is the same as the eight-volume Levels tab of the 3_3 panel, with
			// AUD_VOLUME reached through the interface.
			insertItem(pnlg1, AudioVolumesInterface.AUD_VOLUME[0], AudioVolumesInterface.AUD_VOLUME[0]+"_INFO", 0, 0, 1, 16, 5);
			insertItem(pnlg1, AudioVolumesInterface.AUD_VOLUME[1], AudioVolumesInterface.AUD_VOLUME[1]+"_INFO", 1, 0, 1, 16, 5);
			MTCheckBox chk = (MTCheckBox) insertItem(pnlg1, "aAudioLockLR", "aAudioLockLR_INFO", 0, 16, 2, 4, 2);
			chk.setFramed(false);
			insertItem(pnlg1, AudioVolumesInterface.AUD_VOLUME[2], AudioVolumesInterface.AUD_VOLUME[2]+"_INFO", 2, 0, 1, 16, 5);
			insertItem(pnlg1, AudioVolumesInterface.AUD_VOLUME[3], AudioVolumesInterface.AUD_VOLUME[3]+"_INFO", 3, 0, 1, 16, 5);
			insertItem(pnlg1, AudioVolumesInterface.AUD_VOLUME[4], AudioVolumesInterface.AUD_VOLUME[4]+"_INFO", 4, 0, 1, 16, 5);
			insertItem(pnlg1, AudioVolumesInterface.AUD_VOLUME[5], AudioVolumesInterface.AUD_VOLUME[5]+"_INFO", 5, 0, 1, 16, 5);
			chk = (MTCheckBox) insertItem(pnlg1, "aAudioLockLsRs", "aAudioLockLsRs_INFO", 4, 16, 2, 4, 2);
			chk.setFramed(false);

			JPanel pnlg2 = createGroupPane(pnlLevels,"Audio 2", 2, 20, 28, 0, 10, 10);
			insertItem(pnlg2, AudioVolumesInterface.AUD_VOLUME[6], AudioVolumesInterface.AUD_VOLUME[6]+"_INFO", 0, 0, 1, 16, 5);
			insertItem(pnlg2, AudioVolumesInterface.AUD_VOLUME[7], AudioVolumesInterface.AUD_VOLUME[7]+"_INFO", 1, 0, 1, 16, 5);
			chk = (MTCheckBox) insertItem(pnlg2, "aAudioLockAuxLR", "aAudioLockAuxLR_INFO", 0, 16, 2, 4, 2);
			chk.setFramed(false);
		}
		catch(Exception e) {
			log.error("setupAudioLevels - ",e);
		}
	}
	
	@Override
	protected MTGridLayoutConstraint getAudioProcGridLayoutConstraint(){
		return new MTGridLayoutConstraint(0,0,10,10);
	}
	
	protected void addIpDeJittering(JPanel container) {
		// Adds an unframed IP de-jittering selector without insets to the given container.
		MTComboBox cmbo = (MTComboBox) insertItem(container, "dIPDeJittering", "dIPDeJittering_INFO", 10, 6, 4, 5, 7);
		cmbo.setFramed(false);
		cmbo.setUseInset(false);
		cmbo.setCellsForComponents(3, 2);
	}
	
}
