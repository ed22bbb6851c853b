/*
 * Extends the 3.23 network-tab panel by adding a CAM encryption status item to the DVB-CI tab,
 * with its own alarm card name and panel version.
 */
package com.briberia.densite.card.IRD.ui;

import org.apache.log4j.Logger;

public class IRD3811_90_3_2_9 extends
		com.briberia.densite.card.IRD.ui.IRD3811_90_3_2_3 {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger
			.getLogger(com.briberia.densite.card.IRD.ui.IRD3811_90_3_2_9.class);
	@Override
	protected String getAlarmCardName() {
		return "IRD3811_90_3_2_9";
	}
	
	protected void buildDVBCITab() {
		super.buildDVBCITab();
		
		// This runs after super.buildDVBCITab, so pnlCamStatus already exists and holds the
		// parent's items before this one is added.
		insertItem_copy_after_init(pnlCamStatus, "dDVBCICamEncryption", "dDVBCICamEncryption_INFO", 30, 0, 9, 4, 0);
	}
	
	@Override
	public String getPanelVersion() {
		return "3.29";
	}
	
	
}
