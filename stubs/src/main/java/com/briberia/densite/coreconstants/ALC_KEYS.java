// Stand-in for the iControl host's key constants (ALC_KEYS): only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface ALC_KEYS {
}
