// Stand-in for the fiber module's SFP specification table: only the members the card code calls.
package com.briberia.module.fiber.interfaces;

public class SFPModuleSpecs {
	/** The module type of a module ID (the stand-in knows no table: the ID itself). */
	public static int geModuleType(int moduleId) {
		return moduleId;
	}

	public static boolean isModulePresent(int moduleType) {
		return moduleType != 0;
	}

	public static String getShortType(int moduleType, int channel) {
		return "Type " + moduleType + " Ch " + (char) ('A' + channel);
	}

	public static String getName(String partNumber) {
		return partNumber;
	}

	public static String getWavelength1(String partNumber) {
		return "";
	}

	public static String getWavelength2(String partNumber) {
		return "";
	}

    public static int geModuleType_extended(int moduleID) { return 0; }
}
