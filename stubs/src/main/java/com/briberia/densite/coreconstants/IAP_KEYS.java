// Stand-in for the iControl host's IAP_KEYS: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface IAP_KEYS {
}
