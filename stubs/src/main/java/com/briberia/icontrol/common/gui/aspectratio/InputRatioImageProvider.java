// Stand-in for the iControl host's aspect-ratio InputRatioImageProvider: only the members the card code calls.
package com.briberia.icontrol.common.gui.aspectratio;

/** Gives the pictures a monitor shows for each input type (none in this stand-in). */
public interface InputRatioImageProvider {
}
