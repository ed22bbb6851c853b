// Stand-in for the iControl client's second collapsible multi-menu panel base.
package com.briberia.icontrol.panel;

public class MultiMenuCollapsablePanel2 extends MultiMenuCollapsablePanel {
	private static final long serialVersionUID = 1L;
}
