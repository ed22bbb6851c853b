// Stand-in for the iControl host's thumbnail keys (ThumbnailKeys): only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface ThumbnailKeys {
}
