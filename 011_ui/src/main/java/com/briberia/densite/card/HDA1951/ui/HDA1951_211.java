/*
 * Builds the Swing layout for this card panel by overriding initComponents: a 13-row, one-column
 * grid holding a dashboard, a tabbed pane and a factory-load control. The dashboard gets three
 * status items. The Status, Input and Alarms tabs are filled through helper methods inherited from
 * HDA1931_94.
 */
package com.briberia.densite.card.HDA1951.ui;

import com.briberia.densite.card.HDA19X1.ui.HDA1931_94;
import com.briberia.icontrol.beans.DashItemInfo;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTLabelStatus;
import com.briberia.icontrol.common.gui.plaf.InsetsTabbedPaneUI;

import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class HDA1951_211 extends HDA1931_94 {

	private static final long serialVersionUID = 1L;

	@Override
	public String getPanelVersion() {
		return "1.00";
	}
	
	@Override
	protected void initComponents() {
		setLayout(new MTGridLayout(13, 1));
		
		JTabbedPane tabPanel = createTabbedPane(2, 0, 10, 1);
		tabPanel.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
		// Passes zero insets to the tab UI.
		tabPanel.setUI(new InsetsTabbedPaneUI(new Insets(0, 0, 0, 0)));
				
		try {		
			
			MTDashBoard3 board = addDashBoard();
			// One category array instance is shared by both input items below.
			int[] cats = {0, 0, 0, 0, 0};
			DashItemStatus lc = new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 0x45);
			DashItemInfo dInputA  = new DashItemInfo("vPresIn1", "vPresIn1_INFO", cats);	
			DashItemInfo dInputB  = new DashItemInfo("vPresIn2", "vPresIn2_INFO", cats);
			// All three dashboard items are registered in a single call, with lc first.
			board.setCategories(new DashItemInterface[] {lc, dInputA, dInputB});		
			
			JPanel status = createTab(tabPanel, "Status", 12, 9);
				JPanel inputStatus = createGroupPane(status, "Input Status", 5, 4, 1, 0, 6, 9);
					insertItem(inputStatus, "avStatusIn1", "avStatusIn1_INFO", 0, 0, 5, 2, 1); 
					insertItem(inputStatus, "avStatusIn2", "avStatusIn2_INFO", 0, 2, 5, 2, 1);				
					MTLabelStatus lblStatus = new MTLabelStatus(true, 0x1, 0x2);
					lblStatus.setParamID("dRearType");
					lblStatus.setParamIDInfo("dRearType_INFO");
					// The label is built by hand so it can be given its own grid constraint, and
					// it is put into components before it is placed.
					components.add(lblStatus);							
				// Goes on the status tab itself, not inside the Input Status group.
				status.add(lblStatus, new MTGridLayoutConstraint(10, 0, 1, 9));
					
			JPanel input = createTab(tabPanel, "Input", 15, 4);
				JPanel reclocker = createGroupPane(input, "Reclocker", 2, 2, 2, 0, 4, 4);
					insertItem(reclocker, "vReclockerEnabled_1", "vReclockerEnabled_1_INFO", 0, 0, 2, 1, 4);
					insertItem(reclocker, "vReclockerEnabled_2", "vReclockerEnabled_2_INFO", 0, 1, 2, 1, 4);
							
			JPanel alarms = createTab(tabPanel, "Alarms", 10, 4);
				addAlarmControl(alarms, 0x1, 0x1, 0x1, 0x2, "HDA1931_94", 0);
						
			insertItem(this, "dLoadFactory", "dLoadFactory_INFO", 12, 0, 1, 1, 0x12);		
			
		} catch (Exception e) {
			// Any exception is printed and initialisation stops there, so the controls added after
			// the failing step are never built.
			e.printStackTrace();
		}
	}
}
