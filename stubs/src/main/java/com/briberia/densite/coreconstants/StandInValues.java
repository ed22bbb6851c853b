// Stand-in helper for the iControl host's constant tables: builds the plain values the stand-in constants hold.
package com.briberia.densite.coreconstants;

import com.briberia.icontrol.service.MTParameter;

public final class StandInValues {
    private StandInValues() {
    }

    /** Key strings named after their constant: name_0, name_1 ... */
    public static String[] keys(String name, int n) {
        String[] k = new String[n];
        for (int i = 0; i < n; i++) {
            k[i] = name + "_" + i;
        }
        return k;
    }

    /** Key strings numbered from 1, as per-program keys are: name_1, name_2 ... */
    public static String[] keysFrom1(String name, int n) {
        String[] k = new String[n];
        for (int i = 0; i < n; i++) {
            k[i] = name + "_" + (i + 1);
        }
        return k;
    }

    public static String[][] keys(String name, int a, int b) {
        String[][] k = new String[a][];
        for (int i = 0; i < a; i++) {
            k[i] = keys(name + "_" + i, b);
        }
        return k;
    }

    public static int[][] ints(int a, int b, int v) {
        int[][] x = new int[a][b];
        for (int[] r : x) {
            java.util.Arrays.fill(r, v);
        }
        return x;
    }

    /** The integer parameters 0..n-1, as the services publish choice indexes. */
    public static MTParameter[] integerParams(int n) {
        MTParameter[] p = new MTParameter[n];
        for (int i = 0; i < n; i++) {
            p[i] = new MTParameter(Integer.valueOf(i), 1, true, 1);
        }
        return p;
    }
}
