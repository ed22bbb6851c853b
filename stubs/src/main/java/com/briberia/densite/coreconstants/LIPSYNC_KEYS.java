// Stand-in for the iControl host's LIPSYNC_KEYS: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface LIPSYNC_KEYS {
}
