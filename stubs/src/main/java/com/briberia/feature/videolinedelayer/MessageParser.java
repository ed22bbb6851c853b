// Stand-in for the iControl host's feature message parser: only the members the card code calls.
package com.briberia.feature.videolinedelayer;

/** Decodes the card messages of a feature. */
public interface MessageParser {
    boolean shouldHandle(int opcode);

    boolean processMessage(int opCode, byte[] msg);
}
