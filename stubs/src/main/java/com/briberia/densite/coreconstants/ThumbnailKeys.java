// Stand-in for the iControl host's ThumbnailKeys: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface ThumbnailKeys {
}
