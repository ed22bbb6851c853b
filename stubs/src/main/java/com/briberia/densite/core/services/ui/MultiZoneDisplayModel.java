// Stand-in for the iControl host's MultiZoneDisplayModel: only the members the card code calls.
package com.briberia.densite.core.services.ui;

public interface MultiZoneDisplayModel {
}
