/*
 * Builds the two channel HDA panel: a dashboard with the local configuration status and both
 * presence items, and a Status tab grouping the two input statuses. An Input tab holds the
 * operating mode and one group per channel, followed by Config and Alarms tabs and a load factory
 * item under the tabs. Channel keys are built from the loop index, so channel A takes suffix 1 and
 * channel B suffix 2, matching the pairs in HDA19X1_Interface.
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
 * HDA-1931 panel (channels A and B): status, input and configuration tabs, alarms and load
 * factory. The HDA1951 panels extend it.
 */
public class HDA1931_94 extends MTGenericPanel {

	private static final long serialVersionUID = 1L;

	public String getPanelVersion() {
		return "1.07";
	}

	protected void initComponents() {
		setLayout(new MTGridLayout(13, 1));
		JTabbedPane tabPanel = createTabbedPane(2, 0, 10, 1);
		try {
			MTDashBoard3 board = addDashBoard();
			// Both presence items are given this same array instance.
			int[] cats = { 0, 0, 0, 0, 0 };
			board.setCategories(new DashItemInterface[] { new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 69),
					new DashItemInfo("vPresIn1", "vPresIn1_INFO", cats), new DashItemInfo("vPresIn2", "vPresIn2_INFO", cats) });
			JPanel status = createTab(tabPanel, "Status", 12, 9);
			JPanel inputStatus = createGroupPane(status, "Input Status", 5, 4, 1, 0, 6, 9);
			insertItem(inputStatus, "avStatusIn1", "avStatusIn1_INFO", 0, 0, 5, 2, 1);
			insertItem(inputStatus, "avStatusIn2", "avStatusIn2_INFO", 0, 2, 5, 2, 1);
			insertItem(status, "dOptModuleType", "dOptModuleType_INFO", 7, 0, 2, 9, 1);
			insertItem(status, "dRearType", "dRearType_INFO", 10, 0, 1, 9, 1);
			JPanel input = createTab(tabPanel, "Input", 15, 4);
			insertItem(input, "dOperatingMode", "dOperatingMode_INFO", 0, 0, 2, 4, 7);
			for (int ch = 0; ch < 2; ch++) {
				// The group start steps by six per channel, giving 2 for A and 8 for B. That
				// equals the group height, so the two groups follow each other without overlap.
				// Inside the loop, ch + 1 turns index 0 into keys such as vInputConfig_1.
				JPanel chPane = createGroupPane(input, ch == 0 ? "Channel A" : "Channel B", 6, 4, 2 + ch * 6, 0, 6, 4);
				insertItem(chPane, "vInputConfig_" + (ch + 1), "vInputConfig_" + (ch + 1) + "_INFO", 0, 0, 2, 4, 7);
				insertItem(chPane, "vOpticalConfig_" + (ch + 1), "vOpticalConfig_" + (ch + 1) + "_INFO", 2, 0, 2, 4, 4);
				insertItem(chPane, "vReclockerEnabled_" + (ch + 1), "vReclockerEnabled_" + (ch + 1) + "_INFO", 4, 0, 2, 4, 4);
			}
			// Placed at 14, after channel B's group ends at 8 + 6; this is the last slot of the
			// Input tab, which was created with 15.
			insertItem(input, "dMsbConfig", "dMsbConfig_INFO", 14, 0, 1, 4, 7);
			JPanel config = createTab(tabPanel, "Config", 10, 4);
			insertItem(config, "dUserMode", "dUserMode_INFO", 0, 0, 2, 4, 7);
			insertItem(config, "dLoadConfig", "dLoadConfig_INFO", 2, 0, 1, 2, 18);
			insertItem(config, "dSaveConfig", "dSaveConfig_INFO", 2, 2, 1, 2, 18);
			JPanel alarms = createTab(tabPanel, "Alarms", 10, 4);
			addAlarmControl(alarms, 1, 1, 1, 2, "HDA1931_94", 0);
			insertItem(this, "dLoadFactory", "dLoadFactory_INFO", 12, 0, 1, 1, 18);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
