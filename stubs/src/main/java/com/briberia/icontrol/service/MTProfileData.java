// Stand-in for the iControl host's profile (preset) transfer record (MTProfileData): only the members the card code calls.
package com.briberia.icontrol.service;

import java.util.Map;

public class MTProfileData implements java.io.Serializable {
	public static final int CURRENT_PROFILE = 0;
	public static final int USER1_PROFILE = 1;
	public static final int USER2_PROFILE = 2;
	public static final int USER3_PROFILE = 3;
	public static final int USER4_PROFILE = 4;
	public static final int USER5_PROFILE = 5;
	public static final int ALL_PROFILE = 99;

	public int presetID;
	public byte[] data;
	public Map parameters;
	public boolean restorePointError;
}
