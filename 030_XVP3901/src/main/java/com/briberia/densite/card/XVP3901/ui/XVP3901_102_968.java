/*
 * Same panel as the 956 version, but it reports SCTE version 3.
 */
package com.briberia.densite.card.XVP3901.ui;

public class XVP3901_102_968 extends XVP3901_102_956 {

	private static final long serialVersionUID = -2194543468877044367L;

	@Override
	protected int getSCTEVersion() {
		return 3;
	};

}
