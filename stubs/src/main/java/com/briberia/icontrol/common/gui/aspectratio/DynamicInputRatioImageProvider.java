// Stand-in for the iControl host's aspect-ratio DynamicInputRatioImageProvider: only the members the card code calls.
package com.briberia.icontrol.common.gui.aspectratio;

public class DynamicInputRatioImageProvider implements InputRatioImageProvider {
}
