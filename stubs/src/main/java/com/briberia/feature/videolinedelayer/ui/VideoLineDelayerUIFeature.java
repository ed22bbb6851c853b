// Stand-in for the iControl host's video line delayer panel feature: only the members the card code calls.
package com.briberia.feature.videolinedelayer.ui;

import com.briberia.densite.ui.widgets.Dashboard;
import com.briberia.feature.api.ui.PanelFeaturesContainer;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** Panel side of the video line delayer: a component for the panel's timing tab. */
public class VideoLineDelayerUIFeature {
    private final PanelFeaturesContainer container;
    private JPanel mainComponent;

    public VideoLineDelayerUIFeature(PanelFeaturesContainer container) {
        this.container = container;
    }

    public JComponent getMainComponent() {
        if (mainComponent == null) {
            mainComponent = new JPanel();
        }
        return mainComponent;
    }

    public VideoLineDelayerUIFeature getUI() {
        return this;
    }

    public void registerDashboardItems(Dashboard dashboard) {
    }
}
