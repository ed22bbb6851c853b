// Stand-in for the iControl host's parameter constants helper (ParameterConstantsHelper): the card code only names its class.
package com.briberia.densite.coreconstants;

public class ParameterConstantsHelper {
    public static boolean isForced24Hz(int videoFormat) { return false; }
    public static boolean isForced60Hz(int videoFormat) { return false; }
    public static boolean isForced525(int videoFormat) { return false; }
    public static boolean isForced625(int videoFormat) { return false; }
    public static boolean isForced1080(int videoFormat) { return false; }
    public static boolean isForced720(int videoFormat) { return false; }
    public static final java.text.DecimalFormat decimalTimingFormat = new java.text.DecimalFormat("0.00");
    public static final String[] REF_PRESENCE_STR = com.briberia.densite.coreconstants.KeyNames.of("REF_PRESENCE_STR", 64);
}
