// Stand-in for the iControl host's card control byte parser: only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

/** Byte helpers of the card control layer. */
public final class DensiteByteParser {
    private DensiteByteParser() {
    }

    /**
     * The new value a client change asks for: "SET" takes value, "INC"/"DEC" step current by value.
     * Integer.MAX_VALUE when the result is outside min..max or one of the excluded values.
     */
    public static int getNewIntVal(String type, int value, int current, int min, int max) {
        return getNewIntVal(type, value, current, min, max, null);
    }

    public static int getNewIntVal(String type, Integer value, int current, int min, int max) {
        return getNewIntVal(type, value.intValue(), current, min, max, null);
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

    /** b with bit pos set to the low bit of val. */
    public static byte insertBitInByte(byte b, int val, int pos) {
        return (byte) ((b & ~(1 << pos)) | ((val & 1) << pos));
    }

    /** b with the bits of mask (taken at shift) replaced by val. */
    public static byte insertBitsInByte(byte b, int val, int mask, int shift) {
        return (byte) ((b & ~(mask << shift)) | ((val & mask) << shift));
    }

    /** Unsigned big-endian 16-bit value. */
    public static int get2BytesVal(byte hi, byte lo) {
        return ((hi & 0xff) << 8) | (lo & 0xff);
    }

    /** Signed big-endian 16-bit value. */
    public static int twoBytesToInt(byte hi, byte lo) {
        return (short) get2BytesVal(hi, lo);
    }

    /** The ASCII text of the message, cut at the first zero byte, as one entry. */
    public static String[] parseSerialNumber(byte[] m) {
        int n = 0;
        while (n < m.length && m[n] != 0) {
            n++;
        }
        return new String[] {new String(m, 0, n, java.nio.charset.StandardCharsets.US_ASCII).trim()};
    }
}
