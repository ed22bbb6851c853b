// Stand-in for the maker's feature module (ServiceFeaturesCommunicationHandler): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.feature.api;

/** A card service that features talk to. */
public interface ServiceFeaturesCommunicationHandler {
}
