// Stand-in for the maker's fingerprint feature panel: only the members the card code calls.
package com.briberia.feature.fingerprint.ui;

import com.briberia.feature.api.ui.PanelFeature;
import com.briberia.feature.api.ui.PanelFeaturesContainer;
import com.briberia.feature.fingerprint.common.VideoFormat;
import com.briberia.icontrol.panel.MTGenericPanel;

import java.awt.Image;
import javax.swing.JPanel;

/** An empty tab panel that follows no key; the card panel hosting it is its container. */
public class FingerprintPanel extends PanelFeature {
	private UI panel = new UI();

	public FingerprintPanel(int version, int feeds, FingerprintPanelContainer container, boolean b) {
		super(version, container);
	}

	public FeatureUI getPanel() {
		return panel;
	}

	/** Whether a feed's fingerprint is shown; the stand-in shows none. */
	public void enableFeed(int feed, boolean enabled) {
	}

	protected void subscribeParameters() {
	}

	protected void processMessageFromService(String key, Object val) {
	}

	/** The panel shown in the card panel's fingerprint tab. */
	static class UI extends MTGenericPanel implements FeatureUI {
		private static final long serialVersionUID = 1L;

		public void clean() {
			removeAll();
		}
	}

	/** What a card panel gives the fingerprint panel. */
	public interface FingerprintPanelContainer extends PanelFeaturesContainer {
		Image getThumbnail(int input);

		VideoFormat getVideoFormat(int input);

		int getThumbnailSizeID(int input);
	}
}
