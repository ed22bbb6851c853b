/*
 * Builds the single channel HDA panel: a dashboard with the local configuration status and the
 * channel A presence, then Status, Input, Config and Alarms tabs, and a load factory item below
 * them. Each item is bound by its key and the key plus _INFO, as HDA19X1_Interface names them.
 * Every call runs in one fixed order inside a single try block.
 */
package com.briberia.densite.card.HDA19X1.ui;

import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.panel.MTGenericPanel;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * HDA-1911 panel (single channel): status, input and configuration tabs, alarms and load factory.
 * The HDA1941 panels extend it.
 */
public class HDA1911_93 extends MTGenericPanel {

	private static final long serialVersionUID = 1L;

	public String getPanelVersion() {
		return "1.07";
	}

	protected void initComponents() {
		setLayout(new MTGridLayout(13, 1));
		JTabbedPane tabPanel = createTabbedPane(2, 0, 10, 1);
		try {
			MTDashBoard3 board = addDashBoard();
			// Only vPresIn1 is shown here; HDA1931_94 adds vPresIn2 beside it.
			board.setCategories(new DashItemInterface[] { new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 69),
					new DashItemInfo("vPresIn1", "vPresIn1_INFO", new int[] { 0, 0, 0, 0, 0 }) });
			JPanel status = createTab(tabPanel, "Status", 12, 9);
			insertItem(status, "avStatusIn1", "avStatusIn1_INFO", 1, 2, 6, 5, 1);
			insertItem(status, "dRearType", "dRearType_INFO", 9, 0, 2, 9, 1);
			JPanel input = createTab(tabPanel, "Input", 15, 4);
			insertItem(input, "vInputConfig_1", "vInputConfig_1_INFO", 0, 0, 2, 4, 7);
			insertItem(input, "vOpticalConfig_1", "vOpticalConfig_1_INFO", 2, 0, 2, 4, 4);
			insertItem(input, "vReclockerEnabled_1", "vReclockerEnabled_1_INFO", 4, 0, 2, 4, 4);
			insertItem(input, "dMsbConfig", "dMsbConfig_INFO", 6, 0, 2, 4, 7);
			JPanel config = createTab(tabPanel, "Config", 10, 4);
			insertItem(config, "dUserMode", "dUserMode_INFO", 0, 0, 2, 4, 7);
			insertItem(config, "dLoadConfig", "dLoadConfig_INFO", 2, 0, 1, 2, 18);
			insertItem(config, "dSaveConfig", "dSaveConfig_INFO", 2, 2, 1, 2, 18);
			JPanel alarms = createTab(tabPanel, "Alarms", 10, 4);
			addAlarmControl(alarms, 1, 1, 1, 2, "HDA1911_93", 0);
			// This goes on the panel itself, not on a tab, at 12. The tab pane starts at 2 and
			// spans 10, and 12 is the last slot of the 13 by 1 layout set first.
			insertItem(this, "dLoadFactory", "dLoadFactory_INFO", 12, 0, 1, 1, 18);
		} catch (Exception e) {
			// An exception stops the build at the failing call: items added before it stay, later
			// ones are not added, and the caller gets no error.
			e.printStackTrace();
		}
	}
}
