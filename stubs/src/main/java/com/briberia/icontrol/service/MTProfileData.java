// Stand-in for the iControl host's MTProfileData: only the members the card code calls.
package com.briberia.icontrol.service;

import java.io.Serializable;

/** A profile read or write between panel and service. */
public class MTProfileData implements Serializable {
    public static final Integer ALL_PROFILE = 0;
    public static final Integer CURRENT_PROFILE = 1;
    public static final Integer USER1_PROFILE = 2;
    public static final Integer USER2_PROFILE = 3;
    public static final Integer USER3_PROFILE = 4;
    public static final Integer USER4_PROFILE = 5;
    public static final Integer USER5_PROFILE = 6;

    public Integer presetID;
    public Object data;
    public java.util.Map parameters;
    public int restorePointError;

    public MTProfileData(Integer presetID, Object data) {
        this.presetID = presetID;
        this.data = data;
    }

	/** A display text per preset id, the id's constant name. */
	public static String[] getPresetTexts(Integer[] ids) {
		String[] names = { "ALL_PROFILE", "CURRENT_PROFILE", "USER1_PROFILE", "USER2_PROFILE", "USER3_PROFILE", "USER4_PROFILE", "USER5_PROFILE" };
		String[] t = new String[ids.length];
		for (int i = 0; i < ids.length; i++)
			t[i] = ids[i] >= 0 && ids[i] < names.length ? names[ids[i]] : String.valueOf(ids[i]);
		return t;
	}
}
