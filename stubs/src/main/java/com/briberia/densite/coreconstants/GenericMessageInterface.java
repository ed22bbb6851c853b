// Stand-in for the iControl host's generic message constants (GenericMessageInterface): only the members the card code calls.
package com.briberia.densite.coreconstants;

public interface GenericMessageInterface {
	String[] USER_CONFIG_SEL_I = Keys.of("USER_CONFIG_SEL_I", "", 5);
	String[] USER_CONFIG_SEL_RCP_I = Keys.of("USER_CONFIG_SEL_RCP_I", "", 5);
}
