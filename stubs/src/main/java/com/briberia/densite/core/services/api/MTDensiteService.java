// Stand-in for the iControl host's Densité service API (MTDensiteService): only the members the card code calls.
package com.briberia.densite.core.services.api;

public interface MTDensiteService {
	/** The card's LED level for an alarm level set in the host (both 0 off .. 3); out-of-range levels give 0. */
	static byte getCardValFromGSMAlamLevel(byte level) {
		return level >= 0 && level <= 3 ? level : 0;
	}
}
