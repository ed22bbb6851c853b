/*
 * Variant of the SPG1801_86 panel. It sets a 280 by 430 size before the base layout runs, then
 * swaps in a timecode group that adds a processing selector.
 */
package com.briberia.densite.card.REF17XX.ui;

import com.briberia.icontrol.beans.MTComboBox;

/**
 * UI bean panel for SPG1801 option
 */
public class SPG1801_86_110 extends SPG1801_86{

	protected void initComponents() {
		this.setSize(280,430);
		// The base creates pnlInput, then runs this class's initTimecodePane on it.
		super.initComponents();
	}

	protected void initTimecodePane(){
		// The group is assigned to the inherited field. It is 9 rows tall instead of 8, so the
		// processing combo fits in row 1 and each monitoring item moves down one row.
		pnlTimecode = createGroupPane(pnlInput,"Timecode", 9, 10,11,0,29,10);
		MTComboBox cmb = (MTComboBox)insertItem(pnlTimecode, "dTimecodeSrc","dTimecodeSrc_INFO",0,1,1,9,7);	
		cmb.setFramed(false);
		cmb.setUseInset(false);		
		cmb = (MTComboBox)insertItem(pnlTimecode, "dTimecodeProcessing","dTimecodeProcessing_INFO",1,1,1,9,7);	
		cmb.setFramed(false);
		cmb.setUseInset(false);
		insertItem(pnlTimecode, "dLTCMonitoring", "dLTCMonitoring_INFO",2,1,4,8,1);
		insertItem(pnlTimecode, "dDVITCMonitoring", "dDVITCMonitoring_INFO",6,0,3,5,1); 	
		insertItem(pnlTimecode, "dTcURSMonitoring", "dTcURSMonitoring_INFO",6,5,3,5,1); 

	}

	public String getPanelVersion(){
		return "1.10";
	}
}
