// Stand-in for the iControl host's panel features container (PanelFeaturesContainer): only the members the card code calls.
package com.briberia.feature.api.ui;

public interface PanelFeaturesContainer {
}
