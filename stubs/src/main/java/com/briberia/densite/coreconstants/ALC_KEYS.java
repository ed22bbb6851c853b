// Stand-in for the iControl host's ALC_KEYS: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface ALC_KEYS {
}
