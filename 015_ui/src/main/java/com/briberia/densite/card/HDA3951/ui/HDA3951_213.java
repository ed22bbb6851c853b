/*
 * Extends HDA1951_211, keeping its behaviour but always reporting panel version 1.00.
 */
package com.briberia.densite.card.HDA3951.ui;

import com.briberia.densite.card.HDA1951.ui.HDA1951_211;

public class HDA3951_213 extends HDA1951_211 {

	private static final long serialVersionUID = 1L;
	
	@Override
	public String getPanelVersion() {
		return "1.00";
	}

}
