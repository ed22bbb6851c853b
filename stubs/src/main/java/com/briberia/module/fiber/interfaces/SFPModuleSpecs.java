// Stand-in for the iControl host's SFPModuleSpecs: only the members the card code calls.
package com.briberia.module.fiber.interfaces;

public class SFPModuleSpecs {
    public static String getWavelength1(String partNumber) { return ""; }
    public static String getWavelength2(String partNumber) { return ""; }
    public static java.lang.String getName(java.lang.String a0) { return null; }
    public static boolean isModulePresent(int a0) { return false; }
    public static int geModuleType_extended(int a0) { return 0; }
    public static String getShortType(int a0, int a1) { return ""; }
}
