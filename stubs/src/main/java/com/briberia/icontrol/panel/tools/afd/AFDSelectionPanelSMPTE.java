// Stand-in for the iControl client panel library (AFDSelectionPanelSMPTE): only the members the card code calls.
package com.briberia.icontrol.panel.tools.afd;

public class AFDSelectionPanelSMPTE {
}
