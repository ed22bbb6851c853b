// Stand-in for the Densite core service API: only the members the card code calls.
package com.briberia.densite.core.services.api;

public class MTDensiteService {
	/** The card's LED value of an alarm level (0 off .. 3): the stand-in keeps the level. */
	public static byte getCardValFromGSMAlamLevel(byte level) {
		return level;
	}
}
