// Stand-in for the iControl host's card slot data: what the host tells a service about its card.
package com.briberia.densite.core.services;

import java.io.Serializable;

public class MTCardData implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Unique name of the card in the host (frame, slot and card id). */
	public String token;
	public String cardName;
	public int slot;
	public int card_id;
	/** Card firmware version as "major.middle.minor". */
	public String firmware_version;
	/** The frame the card sits in, as the host hands it. */
	public Object extra;

	public MTCardData() {
	}

	public MTCardData(String token, String cardName, int slot, int cardId, String firmwareVersion) {
		this.token = token;
		this.cardName = cardName;
		this.slot = slot;
		this.card_id = cardId;
		this.firmware_version = firmwareVersion;
		this.extra = new com.briberia.densite.core.frames.MTDensiteFrame(token.contains("_") ? token.substring(0, token.indexOf('_')) : token);
	}
}
