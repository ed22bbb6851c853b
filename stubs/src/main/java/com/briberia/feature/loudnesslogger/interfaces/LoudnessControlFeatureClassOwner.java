// Stand-in for the maker's feature module (LoudnessControlFeatureClassOwner): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.feature.loudnesslogger.interfaces;

/** A card service that owns the loudness control feature. */
public interface LoudnessControlFeatureClassOwner {
}
