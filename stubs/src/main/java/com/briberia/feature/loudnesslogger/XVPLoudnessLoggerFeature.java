// Stand-in for the maker's feature module (XVPLoudnessLoggerFeature): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.feature.loudnesslogger;

import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;

public class XVPLoudnessLoggerFeature extends LoudnessLoggerFeature {
	public XVPLoudnessLoggerFeature(int version, ServiceFeaturesCommunicationHandler service, LoudnessMessagesHandler handler,
			String cardName, String token, ServiceInfoProvider infoProvider) {
		super(token);
		this.handler = handler;
		this.serviceToken = token;
	}

	private final LoudnessMessagesHandler handler;

	/** The message handler given at construction, when it is the XVP logger structure. */
	public XVP3901LoggerStructure getMessageHandler() {
		return handler instanceof XVP3901LoggerStructure ? (XVP3901LoggerStructure) handler : null;
	}

    public void clean() { }
    public java.util.List<byte[]> getInitializationCommands() { return new java.util.ArrayList<>(); }
    public String getServiceToken() { return serviceToken; }
    private String serviceToken;
}
