/*
 * Version 9.10 panel: keeps the 2.01 feature set unchanged and reports only its own card name and
 * version.
 */
package com.briberia.densite.card.AMX3981.ui;

public class AMX3981_128_910 extends AMX3981_128_201 {

	private static final long serialVersionUID = 1L;

	@Override
	protected String getCardName() {
		return "AMX3981_128_910";
	}
	
	@Override
	public String getPanelVersion() {
		return "9.10";
	}
}
