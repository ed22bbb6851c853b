/*
 * Builds a card configuration panel from three parts: a three-item status dashboard, a tabbed pane
 * holding Input, Rear and Alarms tabs, and a load-factory control placed on the panel itself
 * outside the tabs. All construction happens inside one try block in initComponents, so the layout
 * is filled in exactly in the order of the calls.
 */
package com.briberia.densite.card.REF17XX.ui;

import com.briberia.densite.card.REF17XX.interfaces.REF1701_0028Interface;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.panel.MTGenericPanel;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class REF1701_28 extends MTGenericPanel implements REF1701_0028Interface {
    protected void initComponents() {
        // Layout manager for the panel 
        this.setLayout(new MTGridLayout(13, 1));

        //Create the tabbed panel
        JTabbedPane tabPanel = createTabbedPane(2, 0, 10, 1);

        // Any exception here is printed to the error stream, and a failure leaves the panel partly
        // built.
        try {
            //Status
        	MTDashBoard3 board = addDashBoard();
            DashItemStatus lc = new DashItemStatus(LOCAL_CONFIG, LOCAL_CONFIG_INFO, 69);
            // The two input status keys here are inserted again in the Input tab, so each appears
            // both on the dashboard and in that tab.
            DashItemStatus dRef1 = new DashItemStatus(INPUT_STATUS_1, INPUT_STATUS_1_INFO, 13);
            DashItemStatus dRef2 = new DashItemStatus(INPUT_STATUS_2, INPUT_STATUS_2_INFO, 13);

            board.setCategories(new DashItemInterface[] { lc, dRef1, dRef2 });

            //Input tab.
            JPanel pnlInput = createTab(tabPanel, "Input", 10, 4);
            // The cast assumes insertItem returns a combo box for this key. If it does not, the
            // ClassCastException is caught below, and the Rear and Alarms tabs and the
            // load-factory control are never added.
            MTComboBox cmb = (MTComboBox)insertItem(pnlInput, INPUT_SELECTION, INPUT_SELECTION_INFO, 1, 0, 1, 4, 7);
            cmb.setFramed(false);
            insertItem(pnlInput, INPUT_STATUS_1, INPUT_STATUS_1_INFO, 2, 0, 3, 4, 1);
            insertItem(pnlInput, INPUT_STATUS_2, INPUT_STATUS_2_INFO, 5, 0, 5, 4, 1);

            //Rear
            JPanel status = createTab(tabPanel, "Rear", 10, 4);
            // The Rear tab holds only the rear-type item.
            insertItem(status, REAR_TYPE, REAR_TYPE_INFO, 0, 0, 3, 4, 1);

            //Alarms
            JPanel alarms = createTab(tabPanel, "Alarms", 10, 4);
            addAlarmControl(alarms, 1, 1, 1, 2, "REF1701_28", 0);
            
            // Load Factory
            insertItem(this, LOAD_FACTORY, LOAD_FACTORY_INFO, 12, 0, 1, 1, 18);
            
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

  	/**
  	 * Fixed version string for this layout.
  	 */
  	public String getPanelVersion()  { return "1.01"; }
}
