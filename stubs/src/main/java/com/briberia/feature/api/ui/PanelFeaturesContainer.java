// Stand-in for the iControl host's panel feature container: only the members the card code calls.
package com.briberia.feature.api.ui;

import com.briberia.icontrol.beans.ProxyProcessor;

/** The panel side a UI feature talks through. */
public interface PanelFeaturesContainer {
	boolean sendMessageToService(String key, String messageType, Object value);

	void registerComponent(ProxyProcessor component);
}
