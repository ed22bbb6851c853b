// Stand-in for the iControl host's profile transfer data: only the members the card code calls.
package com.briberia.icontrol.service;

import java.io.Serializable;
import java.util.HashMap;

public class MTProfileData implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final Integer CURRENT_PROFILE = 0, USER1_PROFILE = 1, USER2_PROFILE = 2, USER3_PROFILE = 3, USER4_PROFILE = 4,
			USER5_PROFILE = 5, ALL_PROFILE = 99;

	public Integer presetID;
	/** The profile bytes (or restore points) read from or written to the card. */
	public Object data;
	public HashMap parameters;
	public int restorePointError;

	public MTProfileData(Integer presetID, Object data) {
		this.presetID = presetID;
		this.data = data;
	}

    public static String[] getPresetTexts(Integer[] ids) {
        String[] t = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            t[i] = "Preset " + ids[i];
        }
        return t;
    }
}
