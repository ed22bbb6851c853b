// Stand-in for the iControl client's option panel listener: only the members the card code calls.
package com.briberia.icontrol.panel.tools;

public interface OptionPanelListener {
	void sendOptionKeyMessage(OptionPanel source, String key);

	void cancelOption(OptionPanel source);
}
