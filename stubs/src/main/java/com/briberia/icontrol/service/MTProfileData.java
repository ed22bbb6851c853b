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
}
