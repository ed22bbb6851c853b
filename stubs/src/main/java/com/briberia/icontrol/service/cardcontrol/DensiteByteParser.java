// Stand-in for the iControl host's Densite byte helpers: only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

public final class DensiteByteParser {

	private DensiteByteParser() {
	}

	/**
	 * The value a client's change asks for: "SET" the value, "INC"/"DEC" the current value moved by
	 * it. Integer.MAX_VALUE when the type is unknown, the value no number, or the result outside [min, max].
	 */
	public static int getNewIntVal(String type, Object val, int current, int min, int max) {
		if (!(val instanceof Number)) {
			return Integer.MAX_VALUE;
		}
		int v = ((Number) val).intValue();
		int result;
		if ("SET".equals(type)) {
			result = v;
		} else if ("INC".equals(type)) {
			result = current + v;
		} else if ("DEC".equals(type)) {
			result = current - v;
		} else {
			return Integer.MAX_VALUE;
		}
		return result < min || result > max ? Integer.MAX_VALUE : result;
	}

	/** b with bit pos set to the low bit of v. */
	public static int getNewIntVal(String type, int val, int current, int min, int max) {
		return getNewIntVal(type, Integer.valueOf(val), current, min, max);
	}

	/** As getNewIntVal; a result listed in skip is refused too. */
	public static int getNewIntVal(String type, int val, int current, int min, int max, int[] skip) {
		int n = getNewIntVal(type, val, current, min, max);
		if (skip != null)
			for (int s : skip)
				if (s == n)
					return Integer.MAX_VALUE;
		return n;
	}

	public static int get2BytesVal(byte hi, byte lo) {
		return twoBytesToInt(hi, lo);
	}

	public static byte[] set2BytesVal(int v) {
		return new byte[] { (byte) (v >> 8), (byte) v };
	}

	public static long fourBytesUnsignedIntToLong(byte[] m, int off) {
		return ((long) (m[off] & 0xFF) << 24) | ((m[off + 1] & 0xFF) << 16) | ((m[off + 2] & 0xFF) << 8) | (m[off + 3] & 0xFF);
	}

	/** The four characters of a serial number, or null when fewer than four bytes came. */
	public static String[] parseSerialNumber(byte[] m) {
		if (m == null || m.length < 4)
			return null;
		String[] s = new String[4];
		for (int i = 0; i < 4; i++)
			s[i] = String.valueOf((char) (m[i] & 0xFF));
		return s;
	}

	public static byte insertBitInByte(byte b, int v, int pos) {
		return (byte) ((b & ~(1 << pos)) | ((v & 1) << pos));
	}

	/** (high << 8) | low, both unsigned. */
	public static int twoBytesToInt(byte high, byte low) {
		return ((high & 0xFF) << 8) | (low & 0xFF);
	}

	/** Dotted IPv4 text of the four bytes at offset. */
	public static String readIP(byte[] m, int offset) {
		return (m[offset] & 0xFF) + "." + (m[offset + 1] & 0xFF) + "." + (m[offset + 2] & 0xFF) + "." + (m[offset + 3] & 0xFF);
	}

	/** Colon-separated hex text of the six bytes at offset. */
	public static String readMAC(byte[] m, int offset) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			sb.append(i > 0 ? ":" : "").append(String.format("%02X", m[offset + i] & 0xFF));
		}
		return sb.toString();
	}
}
