// Stand-in for the iControl host's LOUDNESS_KEYS: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface LOUDNESS_KEYS {
}
