// Stand-in for the maker's fingerprint feature panel: only the members the card code calls.
package com.briberia.feature.fingerprint.ui;

import com.briberia.feature.api.ui.PanelFeature;
import com.briberia.feature.fingerprint.common.VideoFormat;
import com.briberia.icontrol.beans.ProxyProcessor;
import com.briberia.icontrol.panel.MTGenericPanel;

import java.awt.Image;

/** An empty tab panel bound to nothing; the card panel hosting it is its container. */
public class FingerprintPanel implements PanelFeature {
	private MTGenericPanel panel = new MTGenericPanel();
	private final FingerprintPanelContainer container;

	public FingerprintPanel(int version, int feeds, FingerprintPanelContainer container, boolean b) {
		this.container = container;
	}

	public Object getPanel() {
		return panel;
	}

	public void clean() {
		panel = null;
	}

	/** What a card panel gives the fingerprint panel. */
	public interface FingerprintPanelContainer {
		Image getThumbnail(int input);

		VideoFormat getVideoFormat(int input);

		void registerComponent(ProxyProcessor component);

		boolean sendMessageToService(String key, String messageType, Object value);

		int getThumbnailSizeID(int input);
	}
}
