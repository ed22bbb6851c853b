// Stand-in for the iControl host's MTRawDataProducer: only the members the card code calls.
package com.briberia.streaming.tools;

public interface MTRawDataProducer {
    default void addConsumer(MTRawDataConsumer consumer) { }

    default boolean isConsumer(MTRawDataConsumer consumer) { return false; }

    default void removeConsumer(MTRawDataConsumer consumer) { }
}
