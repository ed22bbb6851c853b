// Stand-in for the iControl host's Densite command: one frame message (opcode and data bytes), to or from a card.
package com.briberia.densite.core.common;

import java.io.Serializable;

public class MTDensiteCommand implements Serializable {
	private static final long serialVersionUID = 1L;

	public int opcode;
	/** Sent to the card: the whole bytes, opcode first. Received from the card: the data after the opcode. */
	public byte[] message = new byte[0];
	/** Retries the host allows for an answer (the int the services pass to createCommand). */
	public int commandType;

	public MTDensiteCommand() {
	}

	public MTDensiteCommand(int opcode, byte[] message) {
		this(opcode, message, 0);
	}

	public MTDensiteCommand(int opcode, byte[] message, int commandType) {
		this.opcode = opcode;
		this.message = message == null ? new byte[0] : message;
		this.commandType = commandType;
	}

	/** A get command from the bytes to send: the first two bytes are the opcode. */
	public static MTDensiteCommand createGetCommand(byte[] bytes) {
		return fromBytes(bytes, 10);
	}

	/** A command to send: the opcode is read from the first two bytes, the bytes are kept whole. */
	public static MTDensiteCommand fromBytes(byte[] bytes, int commandType) {
		int op = bytes.length == 1 ? bytes[0] & 0xFF : ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
		return new MTDensiteCommand(op, bytes, commandType);
	}

	public static String toString(int opcode, byte[] data) {
		StringBuilder sb = new StringBuilder(String.format("%04X", opcode & 0xFFFF));
		if (data != null) {
			for (byte b : data) {
				sb.append(' ').append(String.format("%02X", b & 0xFF));
			}
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		return toString(opcode, message);
	}
}
