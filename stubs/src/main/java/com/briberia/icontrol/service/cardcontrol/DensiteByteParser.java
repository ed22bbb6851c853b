// Stand-in for the iControl host class DensiteByteParser: only the members the card code calls.
package com.briberia.icontrol.service.cardcontrol;

public class DensiteByteParser {
    public static int getNewIntVal(String a0, int a1, int a2, int a3, int a4) {
        return 0;
    }
    public static byte insertBitInByte(byte a0, int a1, int a2) {
        return 0;
    }
    public static byte insertBitsInByte(byte a0, int a1, int a2, int a3) {
        return 0;
    }
}
