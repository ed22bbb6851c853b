// Stand-in for the iControl host's GenericParamGui: only the members the card code calls.
package com.briberia.densite.core.services.ui;

public class GenericParamGui {
}
