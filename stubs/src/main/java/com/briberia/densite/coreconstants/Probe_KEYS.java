// Stand-in for the iControl host's Probe_KEYS: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface Probe_KEYS {
}
