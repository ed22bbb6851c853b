// Stand-in for the iControl host's GenericParamGuiOwner: only the members the card code calls.
package com.briberia.densite.core.services.ui;

public interface GenericParamGuiOwner {
}
