// Stand-in for the iControl client's option panel listener: hears the licence key a user enters, or a cancel.
package com.briberia.icontrol.panel.tools;

public interface OptionPanelListener {
	void sendOptionKeyMessage(OptionPanel source, String key);

	default void cancelOption(OptionPanel source) {
	}
}
