// Stand-in for the iControl client panel library (OptionPanelListener): only the members the card code calls.
package com.briberia.icontrol.panel.tools;

public interface OptionPanelListener {
}
