package com.briberia.densite.card.XVP3901.ui;

/**
 * Version 3 of the XVP3901 panel: the base that the 3.x and 9.5x panels (_4, _953, _954) build on.
 * It adds no components of its own to XVP3901_102_2; it gives the version its own service type.
 */
public class XVP3901_102_3 extends XVP3901_102_2 {
	private static final long serialVersionUID = 1L;

	@Override
	protected String getBasicServiceType() {
		return "XVP3901_102_3";
	}

	@Override
	public String getPanelVersion() {
		return "3.00";
	}
}
