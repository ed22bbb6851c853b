/*
 * Variant of REF1801_77 whose Timecode group adds a timecode-processing combo box after the source
 * one and moves the two monitoring items along by one to make room. Unlike the base method, it
 * stores the group in the inherited pnlTimecode field.
 */
package com.briberia.densite.card.REF17XX.ui;

import com.briberia.icontrol.beans.MTComboBox;

public class REF1801_77_110 extends REF1801_77
{
	@Override
	protected void initComponents() { super.initComponents(); }
	@Override
	protected void initTimecodePane()
	{
		pnlTimecode = createGroupPane(pnlInput, "Timecode", 9, 10, 2, 0, 8, 10);
		MTComboBox cmb = (MTComboBox)insertItem(pnlTimecode, TC_SOURCE, TC_SOURCE_INFO, 0, 1, 1, 9, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);
		cmb = (MTComboBox)insertItem(pnlTimecode, TC_PROCESSING, TC_PROCESSING_INFO, 1, 1, 1, 9, 7);
		cmb.setFramed(false);
		cmb.setUseInset(false);
		
		insertItem(pnlTimecode, "dLTCMonitoring", "dLTCMonitoring_INFO", 2, 1, 4, 8, 1);
		insertItem(pnlTimecode, "dDVITCMonitoring", "dDVITCMonitoring_INFO", 6, 1, 3, 8, 1);
	}
    @Override
    public String getPanelVersion() { return "1.10"; }  
}
