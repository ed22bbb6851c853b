// Stand-in for the iControl host's AGC keys (AGCCommonConstants): only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface AGCCommonConstants {
}
