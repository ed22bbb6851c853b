// Stand-in for the maker's feature module (XVPLoudnessLoggerFeature): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.feature.loudnesslogger;

import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;

public class XVPLoudnessLoggerFeature extends LoudnessLoggerFeature {
	public XVPLoudnessLoggerFeature(int version, ServiceFeaturesCommunicationHandler service, LoudnessMessagesHandler handler,
			String cardName, String token, ServiceInfoProvider infoProvider) {
		super(token);
	}
}
