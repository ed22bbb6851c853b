// Stand-in for the iControl host's subscription device metadata (DeviceMetadata): only the members the card code calls.
package com.briberia.icontrol.subscription.data;

import java.io.Serializable;

/**
 * Keeps a token fixed at construction and write-only metadata fields; getToken is the only getter.
 */
public class DeviceMetadata implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String token;
	private String sourceId, friendlyName, comments, shortLabel, frame, type;
	private int slot;

	public DeviceMetadata(String token) {
		this.token = token;
	}

	public String getToken() { return token; }
	public void setSourceId(String sourceId) { this.sourceId = sourceId; }
	public void setFriendlyName(String friendlyName) { this.friendlyName = friendlyName; }
	public void setComments(String comments) { this.comments = comments; }
	public void setShortLabel(String shortLabel) { this.shortLabel = shortLabel; }
	public void setFrame(String frame) { this.frame = frame; }
	public void setSlot(int slot) { this.slot = slot; }
	public void setType(String type) { this.type = type; }
}
