// Stand-in for the Densite frame the host hands a card service (data.extra): its name; it holds no module bundles.
package com.briberia.densite.core.frames;

import com.briberia.densite.core.services.MTCardData;

public class MTDensiteFrame {
	private final String frameName;

	public MTDensiteFrame(String frameName) {
		this.frameName = frameName;
	}

	public String getFrameName() {
		return frameName;
	}

	/** The frame follows a card's module bundle (none is loaded here). */
	public void processBundleListener_Module(MTCardData data, int moduleSlot, Object bundle) {
	}
}
