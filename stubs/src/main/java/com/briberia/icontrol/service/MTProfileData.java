// Stand-in for the iControl host's profile (preset) transfer record (MTProfileData): only the members the card code calls.
package com.briberia.icontrol.service;

import java.util.Map;

public class MTProfileData implements java.io.Serializable {
	public static final Integer CURRENT_PROFILE = Integer.valueOf(0);
	public static final Integer USER1_PROFILE = Integer.valueOf(1);
	public static final Integer USER2_PROFILE = Integer.valueOf(2);
	public static final Integer USER3_PROFILE = Integer.valueOf(3);
	public static final Integer USER4_PROFILE = Integer.valueOf(4);
	public static final Integer USER5_PROFILE = Integer.valueOf(5);
	public static final Integer ALL_PROFILE = Integer.valueOf(99);

	public Integer presetID;
	public Object data;
	public Map parameters;
	public int restorePointError;

	public MTProfileData(Integer presetID, Object data) {
		this.presetID = presetID;
		this.data = data;
	}
}
