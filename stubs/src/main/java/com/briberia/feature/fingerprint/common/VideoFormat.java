// Stand-in for the maker's fingerprint video format of an input: only the members the card code calls.
package com.briberia.feature.fingerprint.common;

public class VideoFormat {
	public final int input;
	public final int format;

	public VideoFormat(int input, int format) {
		this.input = input;
		this.format = format;
	}
}
