/*
 * Version 2.01 panel: keeps every 2.00 feature flag by calling the parent first, then also enables
 * factory lipsync support.
 */
package com.briberia.densite.card.AMX3981.ui;

public class AMX3981_128_201 extends AMX3981_128_2 {

	private static final long serialVersionUID = 1L;

	@Override
	protected void initSupportedFeatures() {
		super.initSupportedFeatures();
		lipsyncSupported_Factory = true;			
	}

	@Override
	protected String getCardName() {
		return "AMX3981_128_201";
	}
	
	@Override
	public String getPanelVersion() {
		return "2.01";
	}
}
