// Stand-in for the iControl host's TAKE_CONTROL_KEYS: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface TAKE_CONTROL_KEYS {
}
