/*
 * Version 3.00 panel: starts from the 2.01 flags, then turns the loudness flag off and enables the
 * loudness logger, automatic preset recall, audio input selection, fiber module info and AFD
 * substitution.
 */
package com.briberia.densite.card.AMX3981.ui;

public class AMX3981_128_300 extends AMX3981_128_201 {

	private static final long serialVersionUID = 1L;

	@Override
	protected void initSupportedFeatures() {
		super.initSupportedFeatures();
		mLoudnessSupported = false;
		loudnessLoggerSupported = true;
		automaticPresetRecallSupported = true;
		audioInputSelectionSupported = true;
		fiberModuleInfoSupported = true;
		afdSubstiteSDHDSupported = true;	
	}

	@Override
	protected String getCardName() {
		return "AMX3981_128_300";
	}
	
	@Override
	public String getPanelVersion() {
		return "3.00";
	}
}
