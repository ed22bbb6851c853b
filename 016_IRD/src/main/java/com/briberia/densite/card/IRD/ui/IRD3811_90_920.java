/*
 * Defines the version 9.20 panel for the IRD3811 card, which hides the Ethernet tab and reports no
 * Ethernet input support in place of the inherited Ethernet handling.
 */
package com.briberia.densite.card.IRD.ui;

import org.apache.log4j.Logger;

public class IRD3811_90_920 extends IRD3811_90_3_2_3 {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(IRD3811_90_920.class);

	@Override
	protected void process3811Eth() {
		pnlTabs[14].setVisible(false);	// Ethernet
	}
	
	public boolean isEthInputSupported_3811() {
		return false;
	}

	@Override
	protected String getAlarmCardName() {
		return "IRD3811_90_920";
	}

	@Override
	public String getPanelVersion() {
		return "9.20";
	}

}
