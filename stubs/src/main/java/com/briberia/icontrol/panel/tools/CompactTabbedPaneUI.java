// Stand-in for the iControl client panel library (CompactTabbedPaneUI): only the members the card code calls.
package com.briberia.icontrol.panel.tools;

public class CompactTabbedPaneUI {
}
