// Stand-in for the iControl host's MTProfileData: only the members the card code calls.
package com.briberia.icontrol.service;

public class MTProfileData {
    public static String[] getPresetTexts(Integer[] ids) {
        String[] t = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            t[i] = "Preset " + ids[i];
        }
        return t;
    }
    public Object presetID;
    public static final Integer ALL_PROFILE = Integer.valueOf(1);
    public static final Integer CURRENT_PROFILE = Integer.valueOf(2);
    public static final Integer USER1_PROFILE = Integer.valueOf(3);
    public static final Integer USER2_PROFILE = Integer.valueOf(4);
    public static final Integer USER3_PROFILE = Integer.valueOf(5);
    public static final Integer USER4_PROFILE = Integer.valueOf(6);
    public static final Integer USER5_PROFILE = Integer.valueOf(7);
    public java.util.Map parameters;
    public Object data;
    public Object restorePointError;
    public MTProfileData(java.lang.Object a0, Object a1) { }
}
