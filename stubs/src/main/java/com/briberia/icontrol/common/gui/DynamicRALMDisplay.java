// Stand-in for the iControl client's DynamicRALMDisplay component: only the members the card code calls.
package com.briberia.icontrol.common.gui;

import javax.swing.JPanel;

public class DynamicRALMDisplay extends JPanel {
	private static final long serialVersionUID = 1L;
}
