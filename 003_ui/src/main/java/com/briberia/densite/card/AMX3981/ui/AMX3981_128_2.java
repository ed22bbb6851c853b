/*
 * Version 2.00 panel: enables the Dolby modules, loudness, deglitcher, GPI latch mode and lipsync
 * feature flags it inherits.
 */
package com.briberia.densite.card.AMX3981.ui;

public class AMX3981_128_2 extends AMX3981_128 {

	private static final long serialVersionUID = 1L;

	protected void initSupportedFeatures() {
		mDolbyModulesSupported = true;
		mLoudnessSupported = true;
		mDeglitcherSupported = true;
		gpiLatchModeSupported = true;
		mLipsyncSupported = true;
	}

	@Override
	protected String getCardName() {
		return "AMX3981_128_2";
	}

	public String getPanelVersion() {
		return "2.00";
	}
}
