// Stand-in for the iControl host's card byte helpers (DensiteByteParser): only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

public class DensiteByteParser {
	/**
	 * New value for a client change: SET takes val, INC and DEC move the current value by val.
	 * Integer.MAX_VALUE when the type is unknown or the result leaves min..max.
	 */
	public static int getNewIntVal(String type, int val, int current, int min, int max) {
		int n;
		if ("SET".equals(type))
			n = val;
		else if ("INC".equals(type))
			n = current + val;
		else if ("DEC".equals(type))
			n = current - val;
		else
			return Integer.MAX_VALUE;
		return (n < min || n > max) ? Integer.MAX_VALUE : n;
	}

	/** As above; a result listed in skip is refused too. */
	public static int getNewIntVal(String type, int val, int current, int min, int max, int[] skip) {
		int n = getNewIntVal(type, val, current, min, max);
		if (skip != null)
			for (int s : skip)
				if (s == n)
					return Integer.MAX_VALUE;
		return n;
	}

	public static int getNewIntVal(String type, Object val, int current, int min, int max) {
		return getNewIntVal(type, ((Number) val).intValue(), current, min, max);
	}

	public static int get2BytesVal(byte hi, byte lo) {
		return ((hi & 0xFF) << 8) | (lo & 0xFF);
	}

	public static byte[] set2BytesVal(int v) {
		return new byte[] { (byte) (v >> 8), (byte) v };
	}

	/** Byte b with bit 'bit' set to the low bit of val. */
	public static byte insertBitInByte(byte b, int val, int bit) {
		return (byte) ((b & ~(1 << bit)) | ((val & 1) << bit));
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
}
