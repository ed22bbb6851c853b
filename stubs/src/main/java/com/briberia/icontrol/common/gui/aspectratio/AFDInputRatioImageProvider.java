// Stand-in for the iControl host's aspect-ratio AFDInputRatioImageProvider: only the members the card code calls.
package com.briberia.icontrol.common.gui.aspectratio;

public class AFDInputRatioImageProvider implements InputRatioImageProvider {
}
