// Stand-in for the iControl host's fingerprint feature (FingerprintFeature): only the members the card code calls.
package com.briberia.feature.fingerprint.common;

import com.briberia.feature.api.ServiceFeaturesCommunicationHandler;
import java.util.ArrayList;
import java.util.List;

/** Takes the service's fingerprint calls; it sends nothing and answers no parameter. */
public class FingerprintFeature {
	public enum NeededOpcodes {
		GET_LIPSYNC_CONFIG, SET_LIPSYNC_CONFIG, SET_LIPSYNC_WINDOW_DEFAULT
	}

	public static class Configuration implements java.io.Serializable {
		private int version, channelsPerFeed, feedsCount, publishableFeedsCount;
		private String cardName, cardToken;
		private boolean customFeeds;

		public void setVersion(int v) {
			version = v;
		}

		public void setChannelsPerFeed(int v) {
			channelsPerFeed = v;
		}

		public void setCardName(String v) {
			cardName = v;
		}

		public void setCardToken(String v) {
			cardToken = v;
		}

		public void setCustomFeeds(boolean v) {
			customFeeds = v;
		}

		public void setFeedsCount(int v) {
			feedsCount = v;
		}

		public void setPublishableFeedsCount(int v) {
			publishableFeedsCount = v;
		}
	}

	private final ServiceFeaturesCommunicationHandler handler;
	private final Configuration config;

	public FingerprintFeature(ServiceFeaturesCommunicationHandler handler, Configuration config) {
		this.handler = handler;
		this.config = config;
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

	public Object getParameter(Object id) {
		return null;
	}

	public boolean setParameter(Object id, String type, Object val) {
		return false;
	}

	public void clean() {
	}
}
