// Stand-in for the iControl host's GenericMessageInterface: only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface GenericMessageInterface {
    String[] USER_CONFIG_SEL_I = new String[64];
    String[] USER_CONFIG_SEL_RCP_I = new String[64];
}
