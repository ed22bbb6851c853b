// Stand-in for the iControl host's raw data producer (MTRawDataProducer): only the members the card code calls.
package com.briberia.streaming.tools;

public interface MTRawDataProducer {
	void addConsumer(MTRawDataConsumer c);

	boolean isConsumer(MTRawDataConsumer c);

	void removeConsumer(MTRawDataConsumer c);
}
