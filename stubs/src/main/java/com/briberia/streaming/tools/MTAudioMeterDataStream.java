// Stand-in for the iControl host's audio meter data stream (MTAudioMeterDataStream): only the members the card code calls.
package com.briberia.streaming.tools;

public class MTAudioMeterDataStream {
	private final MTRawDataProducer producer;

	public MTAudioMeterDataStream(MTRawDataProducer producer) {
		this.producer = producer;
	}

	public void updateData(byte[] data, int off, int len) {
	}

	public void cleanUp() {
	}
}
