// Stand-in for the maker's panel feature type (a feature's part of a control panel): only the members the card code calls.
package com.briberia.feature.api.ui;

public interface PanelFeature {
	Object getPanel();

	void clean();
}
