/*
 * Panel inheriting all behaviour from SME1901_148, overriding only its panel and short name
 * strings and taking the 1080 preset constants from the interface.
 */
package com.briberia.densite.card.SME1911.ui;

import com.briberia.densite.card.SME1901.ui.SME1901_148;
import com.briberia.densite.card.SME1911.interfaces.SME1911_0159Interface;

public class SME1911_159 extends SME1901_148
	implements SME1911_0159Interface{
	
	private static final long serialVersionUID = 1L;

	@Override
	protected String getPanelName() {
		return "SME1911_159";
	}

	@Override
	protected String getShortName() {
		return "SME1911";
	}
}
