// Stand-in for the iControl host's lexicon of display strings (LEX): only the members the card code calls.
// Each entry holds its own name as plain text; the arrays are as long as the callers index them.
package com.briberia.icontrol.service;

public class LEX {
	public static final String[] GenericKeys = names("GenericKeys", 400);
	public static final String[] GenericKeys_RCP = names("GenericKeys_RCP", 400);
	public static final String[] GenericTitles = names("GenericTitles", 400);
	public static final String[] GenericUnits = names("GenericUnits", 400);
	public static final String LOAD_FACTORY_WARNING_MSG_SEL = "LOAD_FACTORY_WARNING_MSG_SEL";
	public static final String[] LOAD_USERS_WARNING_MSG = names("LOAD_USERS_WARNING_MSG", 8);
	public static final String[] SAVE_USERS_WARNING_MSG = names("SAVE_USERS_WARNING_MSG", 8);

	private static String[] names(String prefix, int n) {
		String[] a = new String[n];
		for (int i = 0; i < n; i++)
			a[i] = prefix + "[" + i + "]";
		return a;
	}
}
