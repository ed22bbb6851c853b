// Stand-in for the iControl host's take-control key constants: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface TAKE_CONTROL_KEYS {
}
