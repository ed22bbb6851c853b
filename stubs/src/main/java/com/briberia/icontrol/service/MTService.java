// Stand-in for the iControl host's service helpers: only the members the card code calls.
package com.briberia.icontrol.service;

/** Host service helpers: codebases of the classes a client downloads. */
public class MTService {
    public static long calculateCodebaseKey(Class<?> c) {
        return c.getName().hashCode();
    }

    public static String getCodebaseString(Class<?>[] classes) {
        StringBuilder b = new StringBuilder();
        for (Class<?> c : classes) {
            b.append(' ').append(c.getName());
        }
        return b.toString();
    }
}
