// Stand-in for the iControl host's raw data consumer (MTRawDataConsumer): only the members the card code calls.
package com.briberia.streaming.tools;

public interface MTRawDataConsumer {
}
