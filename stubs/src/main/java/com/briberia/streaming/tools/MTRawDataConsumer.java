// Stand-in for the iControl host's MTRawDataConsumer: only the members the card code calls.
package com.briberia.streaming.tools;

public class MTRawDataConsumer {
}
