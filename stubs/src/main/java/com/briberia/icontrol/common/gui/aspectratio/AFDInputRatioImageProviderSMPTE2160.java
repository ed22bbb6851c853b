// Stand-in for the iControl host's aspect-ratio AFDInputRatioImageProviderSMPTE2160: only the members the card code calls.
package com.briberia.icontrol.common.gui.aspectratio;

public class AFDInputRatioImageProviderSMPTE2160 implements InputRatioImageProvider {
}
