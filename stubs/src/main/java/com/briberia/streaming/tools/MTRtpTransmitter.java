// Stand-in for the iControl host's RTP transmitter for meter streams (MTRtpTransmitter): only the members the card code calls.
package com.briberia.streaming.tools;

public class MTRtpTransmitter {
	private final String token;

	private MTRtpTransmitter(String token) {
		this.token = token;
	}

	public static MTRtpTransmitter newInstance(String token, MTAudioMeterDataStream stream) {
		return new MTRtpTransmitter(token);
	}

	public void init() {
	}

	public void start() {
	}

	public void stop() {
	}

	public void dispose() {
	}
}
