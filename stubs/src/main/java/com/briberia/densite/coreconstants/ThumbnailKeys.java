// Stand-in for the iControl host's key constants (ThumbnailKeys): only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface ThumbnailKeys {
}
