// Stand-in for the maker's fingerprint (signature) feature of a service: only the members the card code calls.
package com.briberia.feature.fingerprint.common;

import com.briberia.icontrol.sas.common.SignatureDescriptor;
import com.briberia.icontrol.sas.common.SignatureFeed;
import com.briberia.icontrol.service.SignatureCommand;
import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import java.util.ArrayList;
import java.util.List;

/** Takes the service's configuration and answers the signature requests from it; it computes no signature. */
public class FingerprintFeature {
	private final Object owner;
	private final Configuration config;

	public FingerprintFeature(Object owner, Configuration config) {
		this.owner = owner;
		this.config = config;
	}

	/** Answers a SignatureCommand (id, feeds, descriptors); null for any other parameter. */
	public Object getParameter(Object paramID) {
		if (!(paramID instanceof SignatureCommand)) {
			return null;
		}
		switch (((SignatureCommand) paramID).command) {
		case 0:
			return config.cardToken;
		case 1:
			SignatureFeed[] feeds = new SignatureFeed[config.feedsCount];
			for (int i = 0; i < feeds.length; i++) {
				feeds[i] = new SignatureFeed();
			}
			return feeds;
		case 2:
			return new SignatureDescriptor[0];
		default:
			return null;
		}
	}

	public static class Configuration {
		int version;
		int feedsCount;
		int channelsPerFeed;
		String cardName;
		String cardToken;
		boolean simOutput;

		public void setVersion(int v) {
			version = v;
		}

		public void setFeedsCount(int n) {
			feedsCount = n;
		}

		public void setChannelsPerFeed(int n) {
			channelsPerFeed = n;
		}

		public void setCardName(String name) {
			cardName = name;
		}

		public void setCardToken(String token) {
			cardToken = token;
		}

		public void setSimOutput(boolean b) {
			simOutput = b;
		}

		boolean customFeeds;
		int publishableFeedsCount;

		public void setCustomFeeds(boolean b) {
			customFeeds = b;
		}

		public void setPublishableFeedsCount(int n) {
			publishableFeedsCount = n;
		}
	}
	public enum NeededOpcodes {
		GET_LIPSYNC_CONFIG, SET_LIPSYNC_CONFIG, SET_LIPSYNC_WINDOW_DEFAULT
	}


	public static boolean isPre440FingerprintURIs() {
		return false;
	}

	public void setAnalyzerFeedInfo(String[] labels) {
	}

	public void setFeedNames(String[] names) {
	}

	public List<byte[]> getInitializationCommands() {
		return new ArrayList<byte[]>();
	}

	public boolean configChanged(byte[] m) {
		return false;
	}

	public void processSignature(byte[] m) {
	}

	public void formatChanged(int feed, int format) {
	}

	public void formatChanged(int feed, int other, int format) {
	}

	public void resetSignatureHandler(int feed, String reason) {
	}

	public void setThumbnail(int feed, byte[] data) {
	}

	public boolean setParameter(Object id, String type, Object val) {
		return false;
	}

	public void clean() {
	}
}
