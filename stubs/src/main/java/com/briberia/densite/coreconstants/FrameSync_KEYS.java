// Stand-in for the iControl host's FrameSync_KEYS: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface FrameSync_KEYS {
}
