// Stand-in for the iControl host class MillisCountTimer: only the members the card code calls.
package com.briberia.icontrol.tools.timer;

public class MillisCountTimer {
    public static void unregister(Object a0) {
        
    }
    public static void register(Object a0, int a1) {
        
    }
    public static void startCount(Object a0, int a1, int a2) {
        
    }
    public static void stopCount(Object a0, int a1) {
        
    }
}
