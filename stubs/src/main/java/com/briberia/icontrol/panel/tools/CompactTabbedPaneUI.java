// Stand-in for the iControl client's compact tab look (CompactTabbedPaneUI): only the members the card code calls.
package com.briberia.icontrol.panel.tools;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class CompactTabbedPaneUI extends BasicTabbedPaneUI {
	public CompactTabbedPaneUI(int hGap, int vGap) {
	}
}
