// Stand-in for the iControl host's thumbnail stream control (ThumbnailMediaControl): only the members the card code calls.
package com.briberia.densite.core.streaming;

public class ThumbnailMediaControl implements java.io.Serializable {
	private boolean started;
	private String rtspKey;
	private double aspectRatio = 1.0;
	private byte[] data;

	/** Returns true when the state changed. */
	public boolean setStarted(boolean s) {
		boolean changed = started != s;
		started = s;
		return changed;
	}

	public void setRtspKey(String k) {
		rtspKey = k;
	}

	public void setAspectRatio(double r) {
		aspectRatio = r;
	}

	public void setData(byte[] d) {
		data = d;
	}
}
