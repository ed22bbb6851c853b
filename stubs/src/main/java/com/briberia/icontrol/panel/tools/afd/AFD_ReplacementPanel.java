// Stand-in for the iControl client panel library (AFD_ReplacementPanel): only the members the card code calls.
package com.briberia.icontrol.panel.tools.afd;

public class AFD_ReplacementPanel {
}
