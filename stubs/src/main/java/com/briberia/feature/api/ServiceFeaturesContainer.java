// Stand-in for the iControl host's service features container (ServiceFeaturesContainer): only the members the card code calls.
package com.briberia.feature.api;

import java.util.Map;

/** The card service that owns features: their link to the card and to the clients. */
public interface ServiceFeaturesContainer extends ServiceFeaturesCommunicationHandler {
	Map getParameters();

	void notifyParameters(Map map);
}
