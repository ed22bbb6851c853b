// Stand-in for the iControl host's common utilities: only the members the card code calls.
package com.briberia.common.util;

/** Small collection helpers. */
public final class Util {
    private Util() {
    }

    public static int size(Object[] array) {
        return array == null ? 0 : array.length;
    }
}
