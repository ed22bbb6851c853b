// Stand-in for the iControl host's latch processing key constants: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface LatchProcessingKeys {
}
