// Stand-in for the iControl host's Densite byte helpers: only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

public class DensiteByteParser {
	/**
	 * The value to send for a client change: "SET" takes val, any other type adds val to current.
	 * Integer.MAX_VALUE (nothing to send) when the result is outside min..max.
	 */
	public static int getNewIntVal(String type, int val, int current, int min, int max) {
		int v = "SET".equals(type) ? val : current + val;
		return v < min || v > max ? Integer.MAX_VALUE : v;
	}

	/** Dotted IPv4 text of the four bytes at offset. */
	public static String readIP(byte[] m, int offset) {
		return (m[offset] & 0xFF) + "." + (m[offset + 1] & 0xFF) + "." + (m[offset + 2] & 0xFF) + "." + (m[offset + 3] & 0xFF);
	}

	/** Colon-separated hex text of the six bytes at offset. */
	public static String readMAC(byte[] m, int offset) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 6; i++)
			sb.append(i > 0 ? ":" : "").append(String.format("%02X", m[offset + i] & 0xFF));
		return sb.toString();
	}

	/** Unsigned big-endian 16-bit value. */
	public static int twoBytesToInt(byte high, byte low) {
		return ((high & 0xFF) << 8) | (low & 0xFF);
	}
}
