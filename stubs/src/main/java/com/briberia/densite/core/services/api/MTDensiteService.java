// Stand-in for the iControl host's MTDensiteService: only the members the card code calls.
package com.briberia.densite.core.services.api;

public class MTDensiteService {
    public static byte getCardValFromGSMAlamLevel(byte a0) { return 0; }
}
