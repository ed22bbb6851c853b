// Stand-in for the iControl host's Densite service interface (MTDensiteService): only the members the card code calls.
package com.briberia.densite.core.services.api;

public interface MTDensiteService {
	/** The card's LED level byte for an alarm level of the host (both run 0 to 3). */
	static byte getCardValFromGSMAlamLevel(byte level) {
		return level;
	}
}
