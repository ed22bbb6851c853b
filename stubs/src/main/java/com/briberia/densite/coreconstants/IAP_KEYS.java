// Stand-in for the iControl host's key constants (IAP_KEYS): only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface IAP_KEYS {
}
