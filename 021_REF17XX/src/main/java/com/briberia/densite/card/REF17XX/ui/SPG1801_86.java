/*
 * Builds a card's control panel: a four-item status dashboard, a tabbed pane with Input, Output
 * and Alarms tabs, and a factory-load item on the bottom row. initComponents builds these in a
 * fixed order. It assigns pnlInput before calling initTimecodePane, which puts the Timecode group
 * inside that panel, so subclasses can override initTimecodePane to change only that group. The
 * two output groups differ only in their format names and in the timing-array index, 0 or 1.
 * getPanelVersion reports a fixed version string.
 */
package com.briberia.densite.card.REF17XX.ui;

import com.briberia.densite.card.REF17XX.interfaces.REF1701_0028Interface;
import com.briberia.icontrol.beans.DashItemInterface;
import com.briberia.icontrol.beans.DashItemStatus;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTDashBoard3;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.panel.MTGenericPanel;

import java.beans.PropertyVetoException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * UI bean panel for SPG1801 option
 */
public class SPG1801_86 extends MTGenericPanel implements REF1701_0028Interface{

	/**
	 * The base initTimecodePane builds its group into a local variable and leaves this field null;
	 * SPG1801_86_110 assigns it.
	 */
	protected JPanel pnlTimecode;
	/**
	 * Assigned in initComponents and used by initTimecodePane as the parent of the Timecode group,
	 * so it must be set before that call.
	 */
	protected JPanel pnlInput;
	
	/**
	 * Builds the dashboard, the Input, Output and Alarms tabs and the factory-reset item. Any
	 * exception inside the outer try is printed to the error stream, and one failure leaves every
	 * later item unbuilt.
	 */
	protected void initComponents() {
		// Thirteen rows, so row 12 is the last one and holds the factory item added at the end.
		this.setLayout(new MTGridLayout(13,1)); //1 column
		JTabbedPane tabPanel = createTabbedPane(2,0,10,1);
/////////////////////////////////////////////////////////////////////////
//alarm window		
		try{		
		MTDashBoard3 board = addDashBoard();
		DashItemStatus lc = new DashItemStatus("dLocalConfig", "dLocalConfig_INFO", 69);
		DashItemStatus dRef1 = new DashItemStatus("avRefPres", "avRefPres_INFO", 13);
		DashItemStatus dout1 = new DashItemStatus("avRefMis1", "avRefMis1_INFO", 12);
		DashItemStatus dout2 = new DashItemStatus("avRefMis2", "avRefMis2_INFO", 12);		
		board.setCategories(new DashItemInterface[]{lc, dRef1, dout1, dout2});	
	
//input tab
		pnlInput = createTab(tabPanel, "Input", 40,10);	
		MTComboBox cmb=((MTComboBox)insertItem(pnlInput, "avRefOrigin","avRefOrigin_INFO",0,0,4,8,7));
		cmb.setFramed(false);
		cmb.setUseInset(false);
		JLabel lbl = new JLabel("Ext. Ref. Format");
		lbl.setFont(MTBeanConstants.fnt10);
		pnlInput.add(lbl,new MTGridLayoutConstraint(5,0,3,4));
		insertItem(pnlInput, "dRefExtPres", "dRefExtPres_INFO",5,4,3,6,16); 
		lbl = new JLabel("URS Ref. Format");
		lbl.setFont(MTBeanConstants.fnt10);
		pnlInput.add(lbl,new MTGridLayoutConstraint(8,0,3,4));
		insertItem(pnlInput, "dRefURSPres", "dRefURSPres_INFO",8,4,3,6,16); 

		// The dispatch is dynamic, so a subclass's override runs here, after pnlInput exists and
		// before the Output tab is built.
		initTimecodePane();
		
//output tabs
		JPanel pnlOutput = createTab(tabPanel,"Output",10, 4);	
		JPanel pnlOutput1 = createGroupPane(pnlOutput,"Output1", 5, 4,0,0,5,4);
		cmb=((MTComboBox)insertItem(pnlOutput1, "dOut1Format","dOut1Format_INFO",0,0,1,3,7));
		cmb.setFramed(false);
		cmb.setUseInset(false);
		cmb.setCellsForComponents(2, 5);
		// Index 0 selects Output1's vertical and horizontal timing items; Output2 uses index 1
		// with the same grid positions.
		insertItem(pnlOutput1, VID_VERT_TIMINGS[0], VID_VERT_TIMINGS_INFO[0],1,0,2,4,5); 	
		insertItem(pnlOutput1, VID_HORIZ_TIMIGS[0], VID_HORIZ_TIMIGS_INFO[0],3,0,2,4,5); 	
		JPanel pnlOutput2 = createGroupPane(pnlOutput,"Output2", 5, 4,5,0,5,4);
		cmb=((MTComboBox)insertItem(pnlOutput2, "dOut2Format","dOut2Format_INFO",0,0,1,3,7));
		cmb.setFramed(false);
		cmb.setUseInset(false);
		cmb.setCellsForComponents(2, 5);
		insertItem(pnlOutput2, VID_VERT_TIMINGS[1], VID_VERT_TIMINGS_INFO[1],1,0,2,4,5); 	
		insertItem(pnlOutput2, VID_HORIZ_TIMIGS[1], VID_HORIZ_TIMIGS_INFO[1],3,0,2,4,5); 	

//alarm config
		JPanel alarms = createTab(tabPanel,"Alarms",16,5);
		addAlarmControl(alarms, 1, 1, 2, 3, "SPG1801_86", 0); 

//alarm filter
		JPanel protoPanel = createGroupPane(alarms, "Timecode logging", 10, 5, 6, 1, 8, 3);
		MTCheckBox chk =((MTCheckBox)insertItem(protoPanel, "dTimecodeLTCEnabled","dTimecodeLTCEnabled_INFO",0,1,3,2,2));
		// A veto from setFramed is ignored, so a refused frame change does not skip the remaining
		// checkboxes or the factory item.
		try {
			chk.setFramed(false);
		} catch (PropertyVetoException e) {}
		chk =((MTCheckBox)insertItem(protoPanel, "dTimecodeVITCEnabled","dTimecodeVITCEnabled_INFO",3,1,3,2,2));
		try {
			chk.setFramed(false);
		} catch (PropertyVetoException e) {}
		chk =((MTCheckBox)insertItem(protoPanel, "dTimecodeURSEnabled","dTimecodeURSEnabled_INFO",6,1,3,2,2));
		try {
			chk.setFramed(false);
		} catch (PropertyVetoException e) {}

//Factory setting
		insertItem(this, "dLoadFactory", "dLoadFactory_INFO",12,0,1,1,18);
		}catch (Exception e){
			// Only the stack trace is printed, and items not yet inserted stay missing from the
			// panel.
			e.printStackTrace();
		}
	}
	
	protected void initTimecodePane(){
		// This group is 8 rows tall and fills rows 0 to 7 with the source combo, LTC monitoring
		// and the two monitors sharing rows 5 to 7.
		JPanel pnlTimecode = createGroupPane(pnlInput,"Timecode", 8, 10,11,0,29,10);
		MTComboBox cmb = (MTComboBox)insertItem(pnlTimecode, "dTimecodeSrc","dTimecodeSrc_INFO",0,1,1,8,7);	
		cmb.setFramed(false);
		cmb.setUseInset(false);
		insertItem(pnlTimecode, "dLTCMonitoring", "dLTCMonitoring_INFO",1,1,4,8,1);
		insertItem(pnlTimecode, "dDVITCMonitoring", "dDVITCMonitoring_INFO",5,0,3,5,1); 	
		insertItem(pnlTimecode, "dTcURSMonitoring", "dTcURSMonitoring_INFO",5,5,3,5,1); 
	}
	
	/**
	 * The subclass overrides this to report its own version.
	 */
	public String getPanelVersion(){
		return "1.01";
	}
}
