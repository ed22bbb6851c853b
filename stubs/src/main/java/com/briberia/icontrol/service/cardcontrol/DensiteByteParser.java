// Stand-in for the iControl host's Densité byte helpers (DensiteByteParser): only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

public class DensiteByteParser {

	/**
	 * The value a client change asks for: "SET" takes val, "INC"/"DEC" move the current value by step.
	 * Integer.MAX_VALUE (nothing to send) when the value is outside min..max or equals the current one.
	 */
	public static int getNewIntVal(String type, int val, int current, int min, int max, int step) {
		int v = "INC".equals(type) ? current + step : "DEC".equals(type) ? current - step : val;
		if (v < min || v > max || v == current)
			return Integer.MAX_VALUE;
		return v;
	}

	public static int getNewIntVal(String type, int val, int current, int min, int max) {
		return getNewIntVal(type, val, current, min, max, 1);
	}

	public static int getNewIntVal(String type, Object val, int current, int min, int max) {
		return getNewIntVal(type, ((Number) val).intValue(), current, min, max, 1);
	}

	/** Sets (bitValue != 0) or clears bit bitIdx of b. */
	public static byte insertBitInByte(byte b, int bitValue, int bitIdx) {
		return (byte) (bitValue != 0 ? (b | (1 << bitIdx)) : (b & ~(1 << bitIdx)));
	}

	/** Big-endian unsigned 16-bit value. */
	public static int twoBytesToInt(byte hi, byte lo) {
		return ((hi & 0xFF) << 8) | (lo & 0xFF);
	}

	/** Big-endian two bytes of the low 16 bits of v. */
	public static byte[] set2BytesVal(int v) {
		return new byte[] { (byte) (v >> 8), (byte) v };
	}

	/** Dotted IPv4 text of the four bytes at offset. */
	public static String readIP(byte[] m, int offset) {
		return (m[offset] & 0xFF) + "." + (m[offset + 1] & 0xFF) + "." + (m[offset + 2] & 0xFF) + "." + (m[offset + 3] & 0xFF);
	}

	/** Four two-digit groups of the serial number message, or null when it is shorter than four bytes. */
	public static String[] parseSerialNumber(byte[] m) {
		if (m == null || m.length < 4)
			return null;
		String[] s = new String[4];
		for (int i = 0; i < 4; i++)
			s[i] = String.format("%02d", m[i] & 0xFF);
		return s;
	}
}
