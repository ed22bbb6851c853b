/*
 * Adds an SCTE-104 tab to the parent card panel and replaces its Factory / Presets tab.
 * initComponents builds the parent's components first and then inserts the SCTE-104 menu button.
 * The button's first panel receives an SCTE104Panel created with the version from getSCTEVersion,
 * which subclasses override to pick another service version. removeConfigPanel cleans and drops
 * that panel before the parent tears down the rest. setupPresetsPanel lays out the factory and
 * user preset controls again, with room for a GPI configuration item beside the user defaults.
 */
package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.coreconstants.SCTE104Constants;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.panel.MultiMenuCollapsablePanel2;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * provide UI for UDC3901, 
 * extend the {@link UDC3901_180_3} class with SCTE 104 behavior
 * 
 */
public class UDC3901_180_954 extends UDC3901_180_3 implements SCTE104Constants
{
    private static final long serialVersionUID = 1L;
    private final static Logger log = Logger.getLogger( UDC3901_180_954.class );

    /**
     * Menu line given to insertButton for the SCTE-104 entry.
     */
    private static final int LINE_SCTE104 = 3;
    
    private static final String SCTE104_LABEL = "SCTE-104";
    
    /**
     * The menu button whose first panel hosts scte104Panel; set once in setupSCTE104Panel.
     */
    private MultiMenuCollapsablePanel2.AccessButton scte104Tab;
    
    // panels
    protected SCTE104Panel scte104Panel;
    
    @Override
    protected void initComponents()
    {
        // The parent setup runs first and the SCTE-104 tab is added after it. getSCTEVersion is
        // resolved on the runtime class, so a subclass changes the version handed to SCTE104Panel
        // without overriding this method.
        super.initComponents();
        setupSCTE104Panel();
    }
    
    /**
     * Remove SCTE Panels for SCTE 104
     */
    @Override
    public void removeConfigPanel()
    {
        // The null check lets this run when the SCTE-104 panel was never built. Clearing the field
        // afterwards keeps a repeated call from cleaning the same panel twice.
        if (scte104Panel != null) 
        {
            scte104Panel.clean();
            scte104Panel = null;
        }
        // The SCTE-104 panel is released before the parent's own teardown.
        super.removeConfigPanel();
    }

    /**
     * SCTE 104 MISC PANEL
     * 
     * [x]    services SCTE 104 - GPI
     * [x]    services SCTE 104 - GPO
     * [x]    services SCTE 104 - Message Receiver
     * [x]    services SCTE 104 - Satellite   
     *  
     */
    private void setupSCTE104Panel()
    {
        scte104Tab = insertButton(LINE_SCTE104, SCTE104_LABEL, null);
        
        // The owner passed here is this panel. The version is 1 in this class, 2 in
        // UDC3901_180_956 and 3 in UDC3901_180_968.
        scte104Panel = new SCTE104Panel(this, 6, getSCTEVersion());
        JPanel pnl = scte104Tab.panels[0];
        // A one-cell grid, so the SCTE104Panel fills the whole tab page.
        pnl.setLayout(new MTGridLayout(1, 1));
        
        pnl.add(scte104Panel, new MTGridLayoutConstraint(0, 0, 1, 1));
    }

    /**
     * Return the SCTE services version.
     * 
     * @return the SCTE version.
     */
    protected int getSCTEVersion()
    {
        return 1;
    }
    
    /**
     * Control Panel for "Load Facory Defaults", "Save/Load User Preset", "Alter Preset Name", "Profile Perset...
     */
    @Override
    protected void setupPresetsPanel() throws Exception {
        MultiMenuCollapsablePanel2.AccessButton ab = insertButton(16, "Factory / Presets", null);
        
        JPanel pnl = ab.panels[0];
        pnl.setLayout(new MTGridLayout(45, 10));
        
        // There is an extra line to allow the addition of dGpiConfig
        // Factory Presets Panel
        JPanel frameFactory = createGroupPane(pnl, "Factory", 3, 10, 1, 0, 9, 4);
        
        // User Presets Panel
        JPanel framePresets = createGroupPane(pnl, "User Presets", 6, 10, 1, 4, 9, 6);
        
        // Factory Presets Panel
        ////////////////////////////////////////
        chkFactoryParameters = new JCheckBox("Card Parameters");
        chkFactoryParameters.setFont(MTBeanConstants.fnt10);
        frameFactory.add(chkFactoryParameters, new MTGridLayoutConstraint(0, 0, 1, 10));
        // Checkbox changes go to this panel's own item listener, and the buttons below send clicks
        // to its action listener.
        chkFactoryParameters.addItemListener(this);
        
        chkFactoryAlarms = new JCheckBox("Card Alarms");
        chkFactoryAlarms.setFont(MTBeanConstants.fnt10);
        frameFactory.add(chkFactoryAlarms, new MTGridLayoutConstraint(1, 0, 1, 10));
        chkFactoryAlarms.addItemListener(this);
        
        btnFactory = new JButton("Load Factory...");
        btnFactory.setFont(MTBeanConstants.fnt10);
        frameFactory.add(btnFactory, new MTGridLayoutConstraint(2, 1, 1, 8));
        btnFactory.addActionListener(this);
        ////////////////////////////////////////
        
        // Configuration Presets Panel
        ////////////////////////////////////////
        insertUserDefaults(pnl, 10, 0, 6, 4, "UDC3901_180_2");
        ////////////////////////////////////////
        
        // GPI Timer Params
        ////////////////////////////////////////
        insertItem(pnl, "dGpiConfig", "dGpiConfig_INFO", 10, 4, 6, 6, 4);
        ////////////////////////////////////////
        
        // User Presets Panel
        ////////////////////////////////////////
        MTComboBox cmbUserConfig = (MTComboBox)insertItem(framePresets, "dUserMode", "dUserMode_INFO", 1, 0, 2, 10, 7);
        // The combo is drawn unframed and without inset because it sits inside the User Presets
        // group pane, not directly on the tab.
        cmbUserConfig.setUseInset(false);
        cmbUserConfig.setFramed(false);
        cmbUserConfig.setCellsForComponents(0, 1);
        
        btnLoadUser = new JButton("Load...");
        btnLoadUser.setFont(MTBeanConstants.fnt10);
        // Load and Save share the same first coordinate at offsets 0 and 5, each spanning 5, so
        // together they cover the ten cells across the group.
        framePresets.add(btnLoadUser, new MTGridLayoutConstraint(4, 0, 2, 5));
        btnLoadUser.addActionListener(this);
        
        btnSaveUser = new JButton("Save...");
        btnSaveUser.setFont(MTBeanConstants.fnt10);
        framePresets.add(btnSaveUser, new MTGridLayoutConstraint(4, 5, 2, 5));
        btnSaveUser.addActionListener(this);
        ////////////////////////////////////////

        // Profile Panel
        ////////////////////////////////////////
        btnProfiles = new JButton("Profiles...");
        btnProfiles.setFont(MTBeanConstants.fnt10);
        btnProfiles.addActionListener(this);
        // Profiles and Edit Presets are placed directly on the tab page, two units apart in the
        // first coordinate.
        pnl.add(btnProfiles, new MTGridLayoutConstraint(37, 3, 2, 4));
        ////////////////////////////////////////
        
        btnPresetEdit = new JButton("Edit Presets Label...");
        btnPresetEdit.setFont(MTBeanConstants.fnt10);
        btnPresetEdit.addActionListener(this);
        pnl.add(btnPresetEdit, new MTGridLayoutConstraint(39, 3, 2, 4));
    }
}
