/*
 * Adds an SCTE-104 menu entry and rebuilds the presets section as a single panel without GPI or
 * recall tabs. initComponents runs the parent's setup first and then adds the SCTE-104 entry. That
 * entry holds an SCTE104Panel built with the value from getSCTEVersion, which subclasses can
 * override. removeConfigPanel cleans and drops that panel before the parent's cleanup. The presets
 * panel lays out factory check boxes, the load-factory button, a user presets group, user
 * defaults, the GPI config item, and the profiles and label-edit buttons.
 */
package com.briberia.densite.card.XVP3901.ui;

import com.enterprisedt.util.debug.Logger;
import com.briberia.densite.card.UDC3901.ui.SCTE104Panel;
import com.briberia.densite.coreconstants.SCTE104Constants;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class XVP3901_102_954 extends XVP3901_102_3 implements SCTE104Constants {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(XVP3901_102_954.class);
	
	private static final int LINE_SCTE104 = 3;
	private static final String SCTE104_LABEL = "SCTE-104";
	
	private  MultiMenuCollapsablePanel2.AccessButton scte104Tab;
	
	protected SCTE104Panel scte104Panel;
    
    
    @Override
    protected void initComponents() {
    	super.initComponents();
    	
        // Runs after super.initComponents, so the parent's menu entries exist before the SCTE-104
        // entry is inserted.
        setupSCTE104Panel();
    }
    
    @Override
    public void removeConfigPanel() {
    	// The null check and reset mean a second call skips clean instead of cleaning the same
    	// panel twice.
    	if(scte104Panel != null) {
    		scte104Panel.clean();
    		scte104Panel = null;
    	}
    	
    	// The SCTE-104 panel is cleaned before the parent tears down the rest of the configuration
    	// panel.
    	super.removeConfigPanel();
    }
    
    private void setupSCTE104Panel() {
        // No tab titles are passed, and only panels[0] is used, as the single content panel.
        this.scte104Tab = insertButton(LINE_SCTE104, SCTE104_LABEL, null);
        this.scte104Panel = new SCTE104Panel(this, 6, getSCTEVersion());
        JPanel pnl = scte104Tab.panels[0];
        pnl.setLayout(new MTGridLayout(1, 1));
        pnl.add(scte104Panel, new MTGridLayoutConstraint(0, 0, 1, 1));
    }
    
    /**
     * Returns 1 here. Subclasses override this to pass a different version to SCTE104Panel.
     */
    protected int getSCTEVersion() {
    	return 1;
    }
    
	@Override
	protected void setupPresetsPanel() throws Exception { 
		MultiMenuCollapsablePanel2.AccessButton ab = insertButton(16, "Factory / Presets", null);
		JPanel presetsPanel = ab.panels[0];
        presetsPanel.setLayout(new MTGridLayout(45, 10));
		
		JPanel frameFactory   = createGroupPane(presetsPanel, "Factory", 3, 10, 1, 0, 9, 4);
		JPanel framePresets   = createGroupPane(presetsPanel, "User Presets", 6, 10, 1, 4, 9, 6);
		
		chkFactoryParameters   = new JCheckBox("Card Parameters");
		chkFactoryParameters.setFont(MTBeanConstants.fnt10);
		frameFactory.add(chkFactoryParameters, new MTGridLayoutConstraint(0, 0, 1, 10));
		chkFactoryParameters.addItemListener(this);

		chkFactoryAlarms   = new JCheckBox("Card Alarms");
		chkFactoryAlarms.setFont(MTBeanConstants.fnt10);
		frameFactory.add(chkFactoryAlarms, new MTGridLayoutConstraint(1, 0, 1, 10));
		chkFactoryAlarms.addItemListener(this);

		btnFactory = new JButton("Load Factory...");
		btnFactory.setFont(MTBeanConstants.fnt10);
		frameFactory.add(btnFactory, new MTGridLayoutConstraint(2, 1, 1, 8));
		btnFactory.addActionListener(this);
		
		// User defaults and the dGpiConfig item share first coordinate 10, side by side at second
		// coordinates 0 and 4.
		insertUserDefaults(presetsPanel, 10, 0, 6, 4, "XVP3901_102_2");
		insertItem(presetsPanel, "dGpiConfig", "dGpiConfig_INFO", 10, 4, 6, 6, 4);
		
		MTComboBox cmbUserConfig = (MTComboBox) insertItem(framePresets, "dUserMode", "dUserMode_INFO", 1, 0, 2, 10, 7);
		cmbUserConfig.setUseInset(false);
		cmbUserConfig.setFramed(false);
		cmbUserConfig.setCellsForComponents(0, 1);
		
		btnLoadUser   = new JButton("Load...");
		btnLoadUser.setFont(MTBeanConstants.fnt10);
		framePresets.add(btnLoadUser, new MTGridLayoutConstraint(4, 0, 2, 5));
		btnLoadUser.addActionListener(this);

		btnSaveUser   = new JButton("Save...");
		btnSaveUser.setFont(MTBeanConstants.fnt10);
		framePresets.add(btnSaveUser, new MTGridLayoutConstraint(4, 5, 2, 5));
		btnSaveUser.addActionListener(this);
		
		btnProfiles   = new JButton("Profiles...");
		btnProfiles.setFont(MTBeanConstants.fnt10);
		btnProfiles.addActionListener(this);
		// Profiles and Edit Presets Label are placed directly on presetsPanel at coordinates 37
		// and 39 rather than in a group pane.
		presetsPanel.add(btnProfiles, new MTGridLayoutConstraint(37, 3, 2, 4));
		
		btnPresetEdit = new JButton("Edit Presets Label...");
		btnPresetEdit.setFont(MTBeanConstants.fnt10);
		btnPresetEdit.addActionListener(this);
		presetsPanel.add(btnPresetEdit, new MTGridLayoutConstraint(39, 3, 2, 4));
	}
    
}
