// Stand-in for the maker's card module (SFPModuleSpecs): only the members the card code calls; it takes the calls and does nothing visible.
package com.briberia.module.fiber.interfaces;

/** Lookup of SFP module kinds. The stand-in has no table: the module id is its type, and texts are plain. */
public interface SFPModuleSpecs {
	static int geModuleType(int moduleID) {
		return moduleID;
	}

	static boolean isModulePresent(int moduleType) {
		return moduleType > 0;
	}

	static String getShortType(int moduleType, int channel) {
		return "SFP" + moduleType + "-" + (char) ('A' + channel);
	}

	static String getName(String partNumber) {
		return partNumber;
	}

	static String getWavelength1(String partNumber) {
		return "N/A";
	}

	static String getWavelength2(String partNumber) {
		return "N/A";
	}
}
