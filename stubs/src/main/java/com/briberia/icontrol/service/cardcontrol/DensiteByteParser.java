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

	/** As the five-argument form; "INC"/"DEC" move the current value by step. */
	public static int getNewIntVal(String type, Object val, int current, int min, int max, int step) {
		if ("INC".equals(type) || "DEC".equals(type)) {
			return getNewIntVal(type, step, current, min, max);
		}
		return getNewIntVal(type, val, current, min, max);
	}

	/** Four two-digit groups of the serial number message, or null when it is shorter than four bytes. */
	public static String[] parseSerialNumber(byte[] m) {
		if (m == null || m.length < 4) {
			return null;
		}
		String[] s = new String[4];
		for (int i = 0; i < 4; i++) {
			s[i] = String.format("%02d", m[i] & 0xFF);
		}
		return s;
	}

	/** The signed 16-bit value (high << 8) | low. */
	public static int get2BytesVal(byte high, byte low) {
		return (short) (((high & 0xFF) << 8) | (low & 0xFF));
	}

	/** {high, low} of a 16-bit value: the reverse of get2BytesVal(high, low). */
	public static byte[] set2BytesVal(int v) {
		return new byte[] { (byte) (v >> 8), (byte) v };
	}

	/** The unsigned 32-bit big-endian value at offset. */
	public static long fourBytesUnsignedIntToLong(byte[] m, int offset) {
		return ((long) (m[offset] & 0xFF) << 24) | ((m[offset + 1] & 0xFF) << 16) | ((m[offset + 2] & 0xFF) << 8) | (m[offset + 3] & 0xFF);
	}

	/** The four big-endian bytes of v. */
	public static byte[] intToByteArray(int v) {
		return new byte[] { (byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v };
	}

    /**
     * The new value a client change asks for: "SET" takes value, "INC"/"DEC" step current by value.
     * Integer.MAX_VALUE when the result is outside min..max or one of the excluded values.
     */
    public static int getNewIntVal(String type, int value, int current, int min, int max) {
        return getNewIntVal(type, value, current, min, max, null);
    }

    public static int getNewIntVal(String type, Integer value, int current, int min, int max, int[] exclude) {
        return getNewIntVal(type, value.intValue(), current, min, max, exclude);
    }

    public static int getNewIntVal(String type, int value, int current, int min, int max, int[] exclude) {
        int v = value;
        if ("INC".equals(type)) {
            v = current + value;
        } else if ("DEC".equals(type)) {
            v = current - value;
        }
        if (v < min || v > max) {
            return Integer.MAX_VALUE;
        }
        if (exclude != null) {
            for (int x : exclude) {
                if (x == v) {
                    return Integer.MAX_VALUE;
                }
            }
        }
        return v;
    }

    /** b with the bits of mask (taken at shift) replaced by val. */
    public static byte insertBitsInByte(byte b, int val, int mask, int shift) {
        return (byte) ((b & ~(mask << shift)) | ((val & mask) << shift));
    }
}
