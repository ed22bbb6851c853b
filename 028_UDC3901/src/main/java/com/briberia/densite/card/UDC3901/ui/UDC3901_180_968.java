/*
 * Same card panel as UDC3901_180_956, but SCTE service version 3.
 */
package com.briberia.densite.card.UDC3901.ui;

public class UDC3901_180_968 extends UDC3901_180_956 {
	
	private static final long serialVersionUID = -2194543468877044367L;


	@Override
	protected int getSCTEVersion() {
		return 3;
	}
	
}
