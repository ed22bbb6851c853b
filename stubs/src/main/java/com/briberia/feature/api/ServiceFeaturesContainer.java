// Stand-in for the iControl host's service features container (ServiceFeaturesContainer): only the members the card code calls.
package com.briberia.feature.api;

import java.util.Map;

public interface ServiceFeaturesContainer {
	Map getParameters();

	void notifyParameters(Map map);
}
