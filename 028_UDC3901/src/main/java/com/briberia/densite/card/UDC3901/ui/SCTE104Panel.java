/*
 * Builds the Swing panel that shows a card's SCTE 104 splice-request parameters and lets the user
 * edit them, on Insert, Extract and Logging tabs. The owner panel creates most of the bound
 * widgets through insertItem and supplies the remote proxy. initProxyProcessors registers one
 * shared ProxyProcessorImpl under each watched key and its _INFO twin. ProxyProcessorImpl.newVal
 * routes each incoming value by key to update methods that fill the text fields, switch tabs and
 * show or hide splice groups. Edits travel the other way: every TextField2 reports to selectText,
 * which range-checks the text and sends it through the proxy. operatingMode and
 * gpiInsertTabEnabled hold the state both directions share.
 */
package com.briberia.densite.card.UDC3901.ui;

import com.briberia.densite.coreconstants.SCTE104Constants;
import com.briberia.icontrol.beans.GenericProxyProcessor;
import com.briberia.icontrol.beans.InsetPanel;
import com.briberia.icontrol.beans.MTBeanConstants;
import com.briberia.icontrol.beans.MTCheckBox;
import com.briberia.icontrol.beans.MTComboBox;
import com.briberia.icontrol.beans.MTGridLayout;
import com.briberia.icontrol.beans.MTGridLayoutConstraint;
import com.briberia.icontrol.beans.MTOneImageStatus;
import com.briberia.icontrol.beans.ProxyProcessorListener;
import com.briberia.icontrol.beans.view.TextField2;
import com.briberia.icontrol.panel.MTGenericPanel;
import com.briberia.icontrol.panel.MTGenericPanelInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.rmi.RemoteException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * UI for UDC SCTE104 modules. Functionality depends on these parameters:
 * GPI number and SCTE104 module version.
 */
public class SCTE104Panel extends JPanel implements SCTE104Constants, TextField2.Listener {
    private static final long serialVersionUID = 1L;
    private static final Logger log = Logger.getLogger(SCTE104Panel.class);

    /**
     * Parent panel that creates the bound widgets, exposes the proxy used by every send method and
     * holds the beansCloned map that addPP fills. clean sets it to null, after which any method
     * that dereferences it throws NullPointerException.
     */
    private MTGenericPanelInterface owner;

    /**
     * Upper bound of the registration loop in initProxyProcessors, which steps by 2 from 1. A
     * value of 6 registers keys ending in 1, 3 and 5; a value of 4 registers only 1 and 3, so the
     * 5&6 fields then receive no updates.
     */
    private int nrGPI;
    /**
     * Module version that gates optional widgets. At 2 or more the insert/extract alarm image and
     * the SCTE 104 mux-mode group are created; at 3 or more the GPO pulse duration group is added.
     * updateStatusInsertExtract returns at once below 2.
     */
    private int version;
    
    /**
     * Insert-tab group of label/image pairs. enableGPIStatus and disableGPIStatus address pair n
     * at child indices 2n and 2n+1, so its children must stay in the order initInsertTab adds
     * them.
     */
    private JPanel pnlGPIStatus;
    private MTComboBox cmbMode;
    private MTComboBox cmbLine;
    /**
     * Top-level tab pane. updateOperatingModeDependencies finds the Insert and Extract tabs by
     * their title constants, not by position.
     */
    private JTabbedPane paneTabs;
    
    /**
     * Insert-tab fields, one per GPI pair rather than one per GPI. Updates for either GPI of a
     * pair write into the same field, while edits are sent under the odd GPI's key.
     */
    private TextField2 txtSpliceEvent_GPI12;
    private TextField2 txtSpliceEvent_GPI34;
    private TextField2 txtSpliceEvent_GPI56;
    private TextField2 txtUniquePgmID_GPI12;
    private TextField2 txtUniquePgmID_GPI34;
    private TextField2 txtUniquePgmID_GPI56;
    private TextField2 txtPreRollTime_GPI12;
    private TextField2 txtPreRollTime_GPI34;
    private TextField2 txtPreRollTime_GPI56;
    private TextField2 txtBreakDuration_GPI12;
    private TextField2 txtBreakDuration_GPI34;
    private TextField2 txtBreakDuration_GPI56;
    private TextField2 txtAvailNumber_GPI12;
    private TextField2 txtAvailNumber_GPI34;
    private TextField2 txtAvailNumber_GPI56;
    private TextField2 txtAvailsExpected_GPI12;
    private TextField2 txtAvailsExpected_GPI34;
    private TextField2 txtAvailsExpected_GPI56;
    private TextField2 txtAutoReturnFlag_GPI12;
    private TextField2 txtAutoReturnFlag_GPI34;
    private TextField2 txtAutoReturnFlag_GPI56;
    /**
     * Extract-tab fields that mirror the same event ID and program ID parameters as the Insert
     * fields of the same pair. updateEventID and updateProgID write both at once, and selectText
     * maps both to the same key.
     */
    private TextField2 txtSpliceEvent_GPO12;
    private TextField2 txtSpliceEvent_GPO34;
    private TextField2 txtSpliceEvent_GPO56;
    private TextField2 txtUniquePgmID_GPO12;
    private TextField2 txtUniquePgmID_GPO34;
    private TextField2 txtUniquePgmID_GPO56;
    
    /**
     * Alarm image, created only when version is 2 or more. updateStatusInsertExtract uses the same
     * version gate, so it never dereferences this field while it is null.
     */
    private MTOneImageStatus statusInsertExtract;
    
    /**
     * Tab titles, used both when the tabs are created and as lookup keys for indexOfTab.
     */
    public static final String INSERT_TAB_NAME = "Insert";
    public static final String EXTRACT_TAB_NAME = "Extract";
    public static final String LOGGING_TAB_NAME = "Logging";
    /**
     * Captions for the TextField2 widgets. The bracketed units tell the user how to type each
     * value. The splice event ID is sent as raw text, while the other values are parsed as decimal
     * ints.
     */
    public static final String SPLICE_EVENT_ID_NAME = "Splice Event ID (hex)";
    public static final String UNIQUE_PGM_ID_NAME = "Unique Pgm ID (dec)";
    public static final String PRE_ROLL_TIME_NAME = "Pre-Roll Time (msec)";
    public static final String BREAK_DURATION_NAME = "Break Duration (1/10 s)";
    public static final String AVAIL_NUMBER_NAME = "Avail Number";
    public static final String AVAILS_EXPECTED_NAME = "Avails Expected";
    public static final String AUTO_RETURN_FLAG_NAME = "Auto Return Flag";
    
    /**
     * Titles of the three GPI pair tabs. Their order fixes tab indices 0 to 2, which match slots 0
     * to 2 of gpiInsertTabEnabled and the mux-mode keys SCTE104_MUX_MODES[0..2].
     */
    private static final String[] GPI_PAIR_STR = {"GPI 1&2", "GPI 3&4", "GPI 5&6"};
    /**
     * Mux-mode values as compared in updateGPI. Only 0 enables a pair's tab; any other value
     * disables it. These two constants are also written into slot 3 to record whether the splice
     * groups are shown.
     */
    private static final int GPI_TAB_EN = 0;
    private static final int GPI_TAB_DIS = 1;
    
    // panele GPI-uri tab Insert
    private JPanel gpiInsertPanels[];
    /**
     * Splice request group inside each pair tab. updateGPI shows or hides all three together,
     * never one alone.
     */
    private JPanel gpiSplice[];
    /**
     * Pair tabs on the Insert tab, indexed like slots 0 to 2 of gpiInsertTabEnabled.
     */
    private JTabbedPane gpiTabs;
    /**
     * Slots 0 to 2 hold the last mux-mode value of each pair. Slot 3 records whether the splice
     * groups are currently shown (GPI_TAB_EN) or hidden (GPI_TAB_DIS). Because every slot starts
     * at 0, all pairs count as enabled and the groups as shown until values arrive.
     */
    private int gpiInsertTabEnabled[];
    private JPanel gpiInsertHidePanel;
    
    // panele Insert & Extract
    private JPanel pnlMuxMode;
    /**
     * Extract-tab label/image group, indexed 2n and 2n+1 by enableGPOStatus and disableGPOStatus
     * in the same way as pnlGPIStatus.
     */
    private JPanel pnlGPOStatus;
    /**
     * Extract-tab splice groups that setEnableGPOSpliceGroup switches as a unit: index 0 selects
     * 1&2, index 1 selects 3&4 and index 2 selects 5&6.
     */
    private JPanel pnlGPO56Splice;
    private JPanel pnlGPO34Splice;
    private JPanel pnlGPIO12Splice;
    /**
     * Created only when version is 3 or more.
     */
    private JPanel pnlGPOConfig;

    /**
     * Last value of dSCTE104OperatingMode: 0 means Insert mode and any other value means Extract
     * mode. It stays 0 until the first value arrives. The mux-mode branches of newVal pass it to
     * updateStatusInsertExtract, so status visibility reflects both mode and pair state.
     */
    private int operatingMode;
    
    /**
     * The Log text area
     */
    JTextArea txtLog;
    
    /**
     * the Clear Log button
     */
    JButton btnClearTxtLog;

    public SCTE104Panel(MTGenericPanelInterface ownerPanel, int nrGPI, int version) {
        owner = ownerPanel;
        this.nrGPI = nrGPI;
        this.version = version;
        // Four slots: the three pairs plus the shown/hidden flag in slot 3.
        gpiInsertTabEnabled= new int[4];
        gpiInsertTabEnabled[0] = 0;
        gpiInsertTabEnabled[1] = 0;
      	gpiInsertTabEnabled[2] = 0;
    	gpiInsertTabEnabled[3] = 0;
	
		// The hide panel is created here, before init, so it exists even if init fails.
		gpiInsertHidePanel = new JPanel();
		gpiInsertHidePanel.setOpaque(true);
        try
        {
            // init must run first, because the processors registered next lead to handlers that
            // use gpiTabs, gpiSplice, paneTabs and the text fields that init creates. If init
            // throws, initProxyProcessors is skipped and no processors are registered for this
            // panel.
            init();

            initProxyProcessors();
        }
        catch(Exception ex)
        {
            // The exception is logged and not rethrown, so the constructor still returns a panel
            // that may be only partly built.
            log.error("cinit exception", ex);
        }
    }

    /**
     * Clears owner, then releases each of the 27 text fields through killIt and nulls it. The null
     * checks let a second call pass through without effect beyond clearing owner again. The update
     * methods dereference these fields without checks, so they must not run after clean.
     */
    public void clean(){
        owner =null;
       
        if(txtSpliceEvent_GPI12!=null){
            txtSpliceEvent_GPI12.killIt();
            txtSpliceEvent_GPI12=null;
        }
        
        if(txtSpliceEvent_GPI34!=null){
            txtSpliceEvent_GPI34.killIt();
            txtSpliceEvent_GPI34=null;
        }
        
        if(txtSpliceEvent_GPI56!=null){
            txtSpliceEvent_GPI56.killIt();
            txtSpliceEvent_GPI56=null;
        }
        
        if(txtUniquePgmID_GPI12!=null){
            txtUniquePgmID_GPI12.killIt();
            txtUniquePgmID_GPI12=null;
        }
        
        if(txtUniquePgmID_GPI34!=null){
            txtUniquePgmID_GPI34.killIt();
            txtUniquePgmID_GPI34=null;
        }
        
        if(txtUniquePgmID_GPI56!=null){
            txtUniquePgmID_GPI56.killIt();
            txtUniquePgmID_GPI56=null;
        }
        
        if(txtPreRollTime_GPI12!=null){
            txtPreRollTime_GPI12.killIt();
            txtPreRollTime_GPI12=null;
        }
        
        if(txtPreRollTime_GPI34!=null){
            txtPreRollTime_GPI34.killIt();
            txtPreRollTime_GPI34=null;
        }
        
        if(txtPreRollTime_GPI56!=null){
            txtPreRollTime_GPI56.killIt();
            txtPreRollTime_GPI56=null;
        }
        
        if(txtBreakDuration_GPI12!=null){
            txtBreakDuration_GPI12.killIt();
            txtBreakDuration_GPI12=null;
        }
        
        if(txtBreakDuration_GPI34!=null){
            txtBreakDuration_GPI34.killIt();
            txtBreakDuration_GPI34=null;
        }
        
        if(txtBreakDuration_GPI56!=null){
            txtBreakDuration_GPI56.killIt();
            txtBreakDuration_GPI56=null;
        }
        
        if(txtAvailNumber_GPI12!=null){
            txtAvailNumber_GPI12.killIt();
            txtAvailNumber_GPI12=null;
        }
        
        if(txtAvailNumber_GPI34!=null){
            txtAvailNumber_GPI34.killIt();
            txtAvailNumber_GPI34=null;
        }
        
        if(txtAvailNumber_GPI56!=null){
            txtAvailNumber_GPI56.killIt();
            txtAvailNumber_GPI56=null;
        }
        
        if(txtAvailsExpected_GPI12!=null){
            txtAvailsExpected_GPI12.killIt();
            txtAvailsExpected_GPI12=null;
        }
        
        if(txtAvailsExpected_GPI34!=null){
            txtAvailsExpected_GPI34.killIt();
            txtAvailsExpected_GPI34=null;
        }
        
        if(txtAvailsExpected_GPI56!=null){
            txtAvailsExpected_GPI56.killIt();
            txtAvailsExpected_GPI56=null;
        }
        
        if(txtAutoReturnFlag_GPI12!=null){
            txtAutoReturnFlag_GPI12.killIt();
            txtAutoReturnFlag_GPI12=null;
        }
        
        if(txtAutoReturnFlag_GPI34!=null){
            txtAutoReturnFlag_GPI34.killIt();
            txtAutoReturnFlag_GPI34=null;
        }
        
        if(txtAutoReturnFlag_GPI56!=null){
            txtAutoReturnFlag_GPI56.killIt();
            txtAutoReturnFlag_GPI56=null;
        }
        
        if(txtSpliceEvent_GPO12!=null){
            txtSpliceEvent_GPO12.killIt();
            txtSpliceEvent_GPO12=null;
        }
        
        if(txtSpliceEvent_GPO34!=null){
            txtSpliceEvent_GPO34.killIt();
            txtSpliceEvent_GPO34=null;
        }
        
        if(txtSpliceEvent_GPO56!=null){
            txtSpliceEvent_GPO56.killIt();
            txtSpliceEvent_GPO56=null;
        }
        
        if(txtUniquePgmID_GPO12!=null){
            txtUniquePgmID_GPO12.killIt();
            txtUniquePgmID_GPO12=null;
        }
        
        if(txtUniquePgmID_GPO34!=null){
            txtUniquePgmID_GPO34.killIt();
            txtUniquePgmID_GPO34=null;
        }
        
        if(txtUniquePgmID_GPO56!=null){
            txtUniquePgmID_GPO56.killIt();
            txtUniquePgmID_GPO56=null;
        }
        
    }
    
    /**
     * Initialize UI
     * @throws Exception
     */
    private void init() throws Exception
    {
        // 18 rows by 10 columns. The mode and insert-line combos sit in rows 0 and 1, and the tab
        // pane fills rows 2 to 17.
        setLayout(new MTGridLayout(18, 10));
        // The operating-mode widget is bound by the owner. This panel learns of mode changes only
        // through the processor registered under the same key in initProxyProcessors.
        MTComboBox cmbMode = (MTComboBox) owner.insertItem(this, "dSCTE104OperatingMode", "dSCTE104OperatingMode_INFO", 0, 0, 1, 4, 7);
        cmbMode.setCellsForComponents(4, 3);
        cmbMode.setFramed(false);
        
        // No processor is registered for dSCTE104InsertLine, so this panel does not react to its
        // value. Only the owner-created widget shows it.
        MTComboBox cmbLine = (MTComboBox) owner.insertItem(this, "dSCTE104InsertLine", "dSCTE104InsertLine_INFO", 1, 0, 1, 4, 7);        
        cmbLine.setCellsForComponents(4, 3);
        cmbLine.setFramed(false);
        // Same version gate as updateStatusInsertExtract, which keeps that method from touching
        // the field on older modules.
        if(version >= 2) {
            statusInsertExtract = (MTOneImageStatus)owner.insertItem(this, "dSCTE104AlarmInsertExtract", "dSCTE104AlarmInsertExtract_INFO", 0, 6, 1, 4, 0);
        } 
        paneTabs = new JTabbedPane();
        paneTabs.setFont(MTBeanConstants.fnt10);
        
        // The tab pane spans all 10 columns below the two combo rows.
        add(paneTabs, new MTGridLayoutConstraint(2, 0, 16, 10));
        
        // Insert, Extract and Logging are added in this order, although the mode switch looks tabs
        // up by title rather than by index.
        initInsertTab(paneTabs);
        initExtractTab(paneTabs);
        initLogTab(paneTabs);
    }
    
    /**
     * Initialize proxy processors by creating them and adding them to the
     * owner's beansCloned map
     */
    private void initProxyProcessors()
    {   
        try
        {
            // A single listener instance serves every key; newVal tells the parameters apart by
            // the key it is given.
            ProxyProcessorImpl ppImpl = new ProxyProcessorImpl();
            addPP("dSCTE104OperatingMode", "dSCTE104OperatingMode_INFO", ppImpl);
            
            // Only odd GPI numbers are registered, one per pair. With nrGPI 6 the loop runs for i
            // = 1, 3 and 5, so keys such as dSCTE104EventIdGPI2 get no processor here, even though
            // the update methods accept suffixes 1 to 6.
            for (int i = 1; i <= nrGPI; i += 2) {
                addPP("dSCTE104EventIdGPI"        + i, "dSCTE104EventIdGPI"         + i + "_INFO", ppImpl);
                addPP("dSCTE104ProgIdGPI"         + i, "dSCTE104ProgIdGPI"          + i + "_INFO", ppImpl);
                addPP("dSCTE104PreRollTimeGPI"    + i, "dSCTE104PreRollTimeGPI"     + i + "_INFO", ppImpl);
                addPP("dSCTE104BreakDurationGPI"  + i, "dSCTE104BreakDurationGPI"   + i + "_INFO", ppImpl);
                addPP("dSCTE104AvailNumberGPI"    + i, "dSCTE104AvailNumberGPI"     + i + "_INFO", ppImpl);
                addPP("dSCTE104AvailsExpectedGPI" + i, "dSCTE104AvailsExpectedGPI"  + i + "_INFO", ppImpl);
                addPP("dSCTE104AutoReturnFlagGPI" + i, "dSCTE104AutoReturnFlagGPI"  + i + "_INFO", ppImpl);
            } 

           // Log messages go to updateLogging.
           addPP("dSCTE104LogMsg", "dSCTE104LogMsg_INFO", ppImpl);
            
           // The three mux-mode keys map to the three pair tabs. They are registered whatever the
           // version, although their combos exist only from version 2. The loop needs
           // SCTE104_MUX_MODES and SCTE104_MUX_MODES_I to have at least three entries.
           for(int i = 0; i < 3; i++ ){
 				addPP(SCTE104_MUX_MODES[i], SCTE104_MUX_MODES_I[i], ppImpl);
           }

        }
        catch(Exception e)
        {
            // A failure stops registration at that point; processors added before it stay in
            // beansCloned.
            log.error("initProxyProcessors - ", e);
        }
    }

    /**
     * Add ProxyProcessor to the owner's beansCloned map
     * @param key
     * @param keyI
     * @param ppImpl
     * @throws Exception
     */
    private void addPP(String key, String keyI, ProxyProcessorImpl ppImpl) throws Exception {
        // The same processor goes into beansCloned under both the value key and its _INFO key, so
        // either lookup yields it. Its parameter ID and proxy are set before it is published in
        // the map.
        GenericProxyProcessor pp = new GenericProxyProcessor(key, ppImpl);
        pp.setParameterID(key);
        pp.setProxy(owner.getProxy());
        owner.getBeansCloned().put(key, pp);
        owner.getBeansCloned().put(keyI, pp);
    }
    
    /**
     * {@link ProxyProcessorListener} implementation class
     *
     */
    class ProxyProcessorImpl implements ProxyProcessorListener
    {
        /**
         * Keys for operating mode, log message and mux modes are matched exactly. Per-GPI keys are
         * matched by prefix, and the update methods parse the trailing GPI number. None of the
         * seven prefixes begins another, so the branch order does not change the result. A key
         * matching no branch is ignored.
         */
        public void newVal(String key, Object val)
        {	
            // Switches tabs first, then recomputes status visibility inside
            // updateOperatingModeDependencies.
            if (key.equals("dSCTE104OperatingMode")) {
                updateOperatingModeDependencies(val);
                
            } else if (key.startsWith("dSCTE104EventIdGPI")) {
                updateEventID(key, val);
                
            } else if (key.startsWith("dSCTE104ProgIdGPI")) {
                updateProgID(key, val);

            } else if (key.startsWith("dSCTE104PreRollTimeGPI")) {
            	updatePrerollTime(key, val);
            	
            } else if (key.startsWith("dSCTE104BreakDurationGPI")) {
                updateBreakDuration(key, val);
                
            } else if (key.startsWith("dSCTE104AvailNumberGPI")) {
                updateAvailNumber(key, val);
                
            } else if (key.startsWith("dSCTE104AvailsExpectedGPI")) {
                updateAvailsExpected(key, val);
                
            } else if (key.startsWith("dSCTE104AutoReturnFlagGPI")) {
                updateAutoReturnFlag(key, val);
                
            } else if (key.equals("dSCTE104LogMsg")) {
                updateLogging(val);
                
            } else if (key.equals(SCTE104Constants.SCTE104_MUX_MODES[0])) {
   				// updateGPI changes gpiInsertTabEnabled, which updateStatusInsertExtract reads, so
   				// the status must be recomputed after it and not before.
   				updateGPI(0, val);
                updateStatusInsertExtract(operatingMode, gpiInsertTabEnabled);

            } else if (key.equals(SCTE104Constants.SCTE104_MUX_MODES[1])) {
   				updateGPI(1, val);
                updateStatusInsertExtract(operatingMode, gpiInsertTabEnabled);

            } else if (key.equals(SCTE104Constants.SCTE104_MUX_MODES[2])) {
   				updateGPI(2, val);
                updateStatusInsertExtract(operatingMode, gpiInsertTabEnabled);
            	
            }
        }
        /**
         * _INFO updates are received but discarded.
         */
        public void newInfo(String key, Object val){}
    }
    
    /**
     * update GPI Tabs Panel (ex GPO)
     * @param index
     * @param val
     */
	private void updateGPI(int index, Object val ) {
            // The cast assumes an Integer value; any other type throws ClassCastException out of
            // newVal before any state changes.
            int tmp= ((Integer)val).intValue();
            gpiInsertTabEnabled[index]= tmp;
            // The tab is enabled only for value 0, so every other value, not just 1, disables it.
            gpiTabs.setEnabledAt(index, gpiInsertTabEnabled[index] == GPI_TAB_EN);

            // Enabling a pair: if the groups are marked hidden, all three splice groups are shown
            // and slot 3 is set to GPI_TAB_EN. The pair's tab is then selected. Checking slot 3
            // first skips the setVisible calls when the groups are already shown.
            if(tmp == GPI_TAB_EN) {
              	if(gpiInsertTabEnabled[3] != GPI_TAB_EN) {
             		gpiInsertTabEnabled[3] = GPI_TAB_EN;
              		for (int i = 0; i < 3; i++) {
                        gpiSplice[i].setVisible(true);
                    }
               	}
               	
                // pe show face selectia
                gpiTabs.setSelectedIndex(index);

            } else {   
                // Disabling a pair selects the highest-indexed pair still enabled, since each
                // match in the loop overrides the previous selection. For example, with slots 0
                // and 2 at 0, tab 2 ends up selected.
                boolean activateHiding =true;
                
                for(int i = 0; i < 3; i++ ){
                    if(gpiInsertTabEnabled[i] == GPI_TAB_EN) { 
                        activateHiding = false;
                        gpiTabs.setSelectedIndex(i);
                    }
                }

                // Only when no pair is enabled are the three splice groups hidden and slot 3 set
                // to GPI_TAB_DIS. For example, slots {1, 1, 1} lead here, while {1, 0, 1} keep the
                // groups shown.
                if(activateHiding == true) {
                    if(gpiInsertTabEnabled[3] != GPI_TAB_DIS) {
                        gpiInsertTabEnabled[3] = GPI_TAB_DIS;
                        for (int i = 0; i < 3; i++) {
                            gpiSplice[i].setVisible(false);
                        }
                    }
                }
            }
	}

	/**
	 * init fields for Insert Operating Mode
	 * @param parent
	 * @throws Exception
	 */
    private void initInsertTab(JTabbedPane parent) throws Exception 
    {
       // Insert tab holding the GPI status group, the optional mux-mode group and the pair tabs.
       JPanel insertPanel = MTGenericPanel.createTab(parent, INSERT_TAB_NAME, 28, 2);
        
       // GPIs - completate cu OneImageStatus indiferent de muxmode
       pnlGPIStatus = MTGenericPanel.createGroupPane(insertPanel, "GPI State", 2, 10, 0, 0, 4, 2);
	   // Each label is added just before its image, because the enable/disable status methods
	   // expect label n at index 2n and its image at 2n+1. GPI 1 to 4 bind dGpiStatusUser1 to 4,
	   // and GPI 5 and 6 bind dGpiStatusIn1 and 2.
	   pnlGPIStatus.add(createLabel("GPI 1", SwingConstants.CENTER), new MTGridLayoutConstraint(0, 0, 1, 1));
       MTOneImageStatus img = (MTOneImageStatus)owner.insertItem(pnlGPIStatus, "dGpiStatusUser1", "dGpiStatusUser1_INFO", 0, 1, 1, 1, 0);
       img.setShowImageOnly(true);

       pnlGPIStatus.add(createLabel("GPI 2", SwingConstants.CENTER), new MTGridLayoutConstraint(1, 0, 1, 1));
       img = (MTOneImageStatus)owner.insertItem(pnlGPIStatus, "dGpiStatusUser2", "dGpiStatusUser2_INFO", 1, 1, 1, 1, 0);
       img.setShowImageOnly(true);

       pnlGPIStatus.add(createLabel("GPI 3", SwingConstants.CENTER), new MTGridLayoutConstraint(0, 4, 1, 1));
       img = (MTOneImageStatus)owner.insertItem(pnlGPIStatus, "dGpiStatusUser3", "dGpiStatusUser3_INFO", 0, 5, 1, 1, 0);
       img.setShowImageOnly(true);

       pnlGPIStatus.add(createLabel("GPI 4", SwingConstants.CENTER), new MTGridLayoutConstraint(1, 4, 1, 1));
       img = (MTOneImageStatus)owner.insertItem(pnlGPIStatus, "dGpiStatusUser4", "dGpiStatusUser4_INFO", 1, 5, 1, 1, 0);
       img.setShowImageOnly(true);

       pnlGPIStatus.add(createLabel("GPI 5", SwingConstants.CENTER), new MTGridLayoutConstraint(0, 8, 1, 1));
       img = (MTOneImageStatus)owner.insertItem(pnlGPIStatus, "dGpiStatusIn1", "dGpiStatusIn1_INFO", 0, 9, 1, 1, 0);
       img.setShowImageOnly(true);

       pnlGPIStatus.add(createLabel("GPI 6", SwingConstants.CENTER), new MTGridLayoutConstraint(1, 8, 1, 1));
       img = (MTOneImageStatus)owner.insertItem(pnlGPIStatus, "dGpiStatusIn2", "dGpiStatusIn2_INFO", 1, 9, 1, 1, 0);
       img.setShowImageOnly(true);
       
       // gpiTabs must exist before any mux-mode value is routed, since updateGPI dereferences it.
       gpiTabs = new JTabbedPane();
       gpiTabs.setFont(MTBeanConstants.fnt10);
       gpiInsertPanels = new JPanel[3];
       insertPanel.add(gpiTabs, new MTGridLayoutConstraint(9, 0, 19, 2)); 
       
       // Tab creation follows GPI_PAIR_STR order, so the tab index equals the pair index used by
       // updateGPI and by SCTE104_MUX_MODES.
       gpiInsertPanels[0] = MTGenericPanel.createTab(gpiTabs, GPI_PAIR_STR[0], 12, 9);
       gpiInsertPanels[1] = MTGenericPanel.createTab(gpiTabs, GPI_PAIR_STR[1], 12, 9);
       gpiInsertPanels[2] = MTGenericPanel.createTab(gpiTabs, GPI_PAIR_STR[2], 12, 9);
       
       if(version >= 2) {
       		pnlMuxMode = MTGenericPanel.createGroupPane(insertPanel, "SCTE 104", 2, 11, 4, 0, 5, 2);

       		// Combo i is bound to SCTE104_MUX_MODES[i], the same key newVal maps to pair tab i.
       		MTComboBox cmb  = (MTComboBox)owner.insertItem(pnlMuxMode, SCTE104Constants.SCTE104_MUX_MODES[0], SCTE104Constants.SCTE104_MUX_MODES_I[0], 0, 0, 1, 5, 7);
       		cmb.setFramed(false);
       		cmb.setCellsForComponents(2, 3);

       		cmb  = (MTComboBox)owner.insertItem(pnlMuxMode, SCTE104Constants.SCTE104_MUX_MODES[1], SCTE104Constants.SCTE104_MUX_MODES_I[1], 1, 0, 1, 5, 7);
       		cmb.setFramed(false);
       		cmb.setCellsForComponents(2, 3);
            
       		cmb  = (MTComboBox)owner.insertItem(pnlMuxMode, SCTE104Constants.SCTE104_MUX_MODES[2], SCTE104Constants.SCTE104_MUX_MODES_I[2], 0, 6, 1, 5, 7);
       		cmb.setFramed(false);
       		cmb.setCellsForComponents(2, 3);
       	}
            
       // Array of three groups, one per pair tab, that updateGPI toggles together.
       gpiSplice = new JPanel[3];
       gpiSplice[0] = MTGenericPanel.createGroupPane(gpiInsertPanels[0], "GPI 1&2  Splice Requests", 9, 23, 0, 0, 12, 5);
       gpiSplice[0].add(createLabel("GPI 1 Insert Type", SwingConstants.LEFT), new MTGridLayoutConstraint(0, 0, 1, 10));
       // Insert-type combos are bound per GPI, two per pair, unlike the text fields, which the
       // pair shares.
       MTComboBox cmb  = (MTComboBox)owner.insertItem(gpiSplice[0], "dSCTE104InsertTypeGPI1", "dSCTE104InsertTypeGPI1_INFO", 0, 10, 1, 13, 7);
       cmb.setFramed(false);
       cmb.setCellsForComponents(0, 1);
       cmb.setUseInset(true,false);

       gpiSplice[0].add(createLabel("GPI 2 Insert Type", SwingConstants.LEFT), new MTGridLayoutConstraint(1, 0, 1, 10));
       cmb  = (MTComboBox)owner.insertItem(gpiSplice[0], "dSCTE104InsertTypeGPI2", "dSCTE104InsertTypeGPI2_INFO"  	, 1, 10, 1, 13, 7);
       cmb.setFramed(false);
       cmb.setCellsForComponents(0, 1);
       cmb.setUseInset(true,false);
            
       // Each field gets this panel as its listener, so user input reaches selectText, which
       // identifies the field by reference. A field added without setListener would never be sent.
       txtSpliceEvent_GPI12 = new TextField2(false, 6, 4, null, SPLICE_EVENT_ID_NAME, null, getInset());
       txtSpliceEvent_GPI12.setListener(this);
       txtSpliceEvent_GPI12.setKeyTypeColor(Color.magenta);
       gpiSplice[0].add(txtSpliceEvent_GPI12, new MTGridLayoutConstraint(2, 0, 1, 23));
                     
       txtUniquePgmID_GPI12 = new TextField2(false, 6, 4, null, UNIQUE_PGM_ID_NAME, null, getInset());
       txtUniquePgmID_GPI12.setListener(this);
       gpiSplice[0].add(txtUniquePgmID_GPI12, new MTGridLayoutConstraint(3, 0, 1, 23));
       txtUniquePgmID_GPI12.setKeyTypeColor(Color.magenta);
            
       // Pre-roll, break duration, avail and auto-return fields exist only on the Insert tab, so
       // their update methods write one field per pair instead of two.
       txtPreRollTime_GPI12 = new TextField2(false, 6, 4, null, PRE_ROLL_TIME_NAME, null, getInset());
       txtPreRollTime_GPI12.setListener(this);
       gpiSplice[0].add(txtPreRollTime_GPI12, new MTGridLayoutConstraint(4, 0, 1, 23));
       txtPreRollTime_GPI12.setKeyTypeColor(Color.magenta);
		
       txtBreakDuration_GPI12 = new TextField2(false, 6, 4, null, BREAK_DURATION_NAME, null, getInset());
       txtBreakDuration_GPI12.setListener(this);
       gpiSplice[0].add(txtBreakDuration_GPI12, new MTGridLayoutConstraint(5, 0, 1, 23));
       txtBreakDuration_GPI12.setKeyTypeColor(Color.magenta);
		
       txtAvailNumber_GPI12 = new TextField2(false, 6, 4, null, AVAIL_NUMBER_NAME, null, getInset());
       txtAvailNumber_GPI12.setListener(this);
       gpiSplice[0].add(txtAvailNumber_GPI12, new MTGridLayoutConstraint(6, 0, 1, 23));
       txtAvailNumber_GPI12.setKeyTypeColor(Color.magenta);
		
       txtAvailsExpected_GPI12 = new TextField2(false, 6, 4, null, AVAILS_EXPECTED_NAME, null, getInset());
       txtAvailsExpected_GPI12.setListener(this);
       gpiSplice[0].add(txtAvailsExpected_GPI12, new MTGridLayoutConstraint(7, 0, 1, 23));
       txtAvailsExpected_GPI12.setKeyTypeColor(Color.magenta);
	   
       txtAutoReturnFlag_GPI12 = new TextField2(false, 6, 4, null, AUTO_RETURN_FLAG_NAME, null, getInset());
       txtAutoReturnFlag_GPI12.setListener(this);
       gpiSplice[0].add(txtAutoReturnFlag_GPI12, new MTGridLayoutConstraint(8, 0, 1, 23));
       txtAutoReturnFlag_GPI12.setKeyTypeColor(Color.magenta);
       
       // Same layout for pair 3&4, inside its own tab and bound to GPI 3 and 4.
       gpiSplice[1] = MTGenericPanel.createGroupPane(gpiInsertPanels[1], "GPI 3&4  Splice Requests", 9, 23, 0, 0, 12, 5);
       gpiSplice[1].add(createLabel("GPI 3 Insert Type", SwingConstants.LEFT), new MTGridLayoutConstraint(0, 0, 1, 10));
       cmb  = (MTComboBox)owner.insertItem(gpiSplice[1], "dSCTE104InsertTypeGPI3", "dSCTE104InsertTypeGPI3_INFO", 0, 10, 1, 13, 7);
       cmb.setFramed(false);
       cmb.setCellsForComponents(0, 1);
       cmb.setUseInset(true,false);

       gpiSplice[1].add(createLabel("GPI 4 Insert Type", SwingConstants.LEFT), new MTGridLayoutConstraint(1, 0, 1, 10));
       cmb  = (MTComboBox)owner.insertItem(gpiSplice[1], "dSCTE104InsertTypeGPI4", "dSCTE104InsertTypeGPI4_INFO", 1, 10, 1, 13, 7);
       cmb.setFramed(false);
       cmb.setCellsForComponents(0, 1);
       cmb.setUseInset(true,false);

       txtSpliceEvent_GPI34 = new TextField2(false, 6, 4, null, SPLICE_EVENT_ID_NAME, null, getInset());
       txtSpliceEvent_GPI34.setListener(this);
       gpiSplice[1].add(txtSpliceEvent_GPI34, new MTGridLayoutConstraint(2, 0, 1, 23));
       txtSpliceEvent_GPI34.setKeyTypeColor(Color.magenta);
                   
       txtUniquePgmID_GPI34 = new TextField2(false, 6, 4, null, UNIQUE_PGM_ID_NAME, null, getInset());
       txtUniquePgmID_GPI34.setListener(this);
       gpiSplice[1].add(txtUniquePgmID_GPI34, new MTGridLayoutConstraint(3, 0, 1, 23));
       txtUniquePgmID_GPI34.setKeyTypeColor(Color.magenta);
            
       txtPreRollTime_GPI34 = new TextField2(false, 6, 4, null, PRE_ROLL_TIME_NAME, null, getInset());
       txtPreRollTime_GPI34.setListener(this);
       gpiSplice[1].add(txtPreRollTime_GPI34, new MTGridLayoutConstraint(4, 0, 1, 23));
       txtPreRollTime_GPI34.setKeyTypeColor(Color.magenta);
            
       txtBreakDuration_GPI34 = new TextField2(false, 6, 4, null, BREAK_DURATION_NAME, null, getInset());
       txtBreakDuration_GPI34.setListener(this);
       gpiSplice[1].add(txtBreakDuration_GPI34, new MTGridLayoutConstraint(5, 0, 1, 23));
       txtBreakDuration_GPI34.setKeyTypeColor(Color.magenta);
            
       txtAvailNumber_GPI34 = new TextField2(false, 6, 4, null, AVAIL_NUMBER_NAME, null, getInset());
       txtAvailNumber_GPI34.setListener(this);
       gpiSplice[1].add(txtAvailNumber_GPI34, new MTGridLayoutConstraint(6, 0, 1, 23));
       txtAvailNumber_GPI34.setKeyTypeColor(Color.magenta);
            
       txtAvailsExpected_GPI34 = new TextField2(false, 6, 4, null, AVAILS_EXPECTED_NAME, null, getInset());
       txtAvailsExpected_GPI34.setListener(this);
       gpiSplice[1].add(txtAvailsExpected_GPI34, new MTGridLayoutConstraint(7, 0, 1, 23));
       txtAvailsExpected_GPI34.setKeyTypeColor(Color.magenta);
		
       txtAutoReturnFlag_GPI34 = new TextField2(false, 6, 4, null, AUTO_RETURN_FLAG_NAME, null, getInset());
       txtAutoReturnFlag_GPI34.setListener(this);
       gpiSplice[1].add(txtAutoReturnFlag_GPI34, new MTGridLayoutConstraint(8, 0, 1, 23));
       txtAutoReturnFlag_GPI34.setKeyTypeColor(Color.magenta);

       // Same layout for pair 5&6, bound to GPI 5 and 6.
       gpiSplice[2] = MTGenericPanel.createGroupPane(gpiInsertPanels[2], "GPI 5&6  Splice Requests", 9, 23, 0, 0, 12, 5);
       gpiSplice[2].add(createLabel("GPI 5 Insert Type", SwingConstants.LEFT), new MTGridLayoutConstraint(0, 0, 1, 10));
       cmb  = (MTComboBox)owner.insertItem(gpiSplice[2], "dSCTE104InsertTypeGPI5", "dSCTE104InsertTypeGPI5_INFO", 0, 10, 1, 13, 7);
       cmb.setFramed(false);
       cmb.setCellsForComponents(0, 1);
       cmb.setUseInset(true,false);

       gpiSplice[2].add(createLabel("GPI 6 Insert Type", SwingConstants.LEFT), new MTGridLayoutConstraint(1, 0, 1, 10));
       cmb  = (MTComboBox)owner.insertItem(gpiSplice[2], "dSCTE104InsertTypeGPI6", "dSCTE104InsertTypeGPI6_INFO", 1, 10, 1, 13, 7);
       cmb.setFramed(false);
       cmb.setCellsForComponents(0, 1);
       cmb.setUseInset(true,false);

       txtSpliceEvent_GPI56 = new TextField2(false, 6, 4, null, SPLICE_EVENT_ID_NAME, null, getInset());
       txtSpliceEvent_GPI56.setListener(this);
       gpiSplice[2].add(txtSpliceEvent_GPI56, new MTGridLayoutConstraint(2, 0, 1, 23));
       txtSpliceEvent_GPI56.setKeyTypeColor(Color.magenta);
                   
       txtUniquePgmID_GPI56 = new TextField2(false, 6, 4, null, UNIQUE_PGM_ID_NAME, null, getInset());
       txtUniquePgmID_GPI56.setListener(this);
       gpiSplice[2].add(txtUniquePgmID_GPI56, new MTGridLayoutConstraint(3, 0, 1, 23));
       txtUniquePgmID_GPI56.setKeyTypeColor(Color.magenta);
            
       txtPreRollTime_GPI56 = new TextField2(false, 6, 4, null, PRE_ROLL_TIME_NAME, null, getInset());
       txtPreRollTime_GPI56.setListener(this);
       gpiSplice[2].add(txtPreRollTime_GPI56, new MTGridLayoutConstraint(4, 0, 1, 23));
       txtPreRollTime_GPI56.setKeyTypeColor(Color.magenta);
            
       txtBreakDuration_GPI56 = new TextField2(false, 6, 4, null, BREAK_DURATION_NAME, null, getInset());
       txtBreakDuration_GPI56.setListener(this);
       gpiSplice[2].add(txtBreakDuration_GPI56, new MTGridLayoutConstraint(5, 0, 1, 23));
       txtBreakDuration_GPI56.setKeyTypeColor(Color.magenta);
            
       txtAvailNumber_GPI56 = new TextField2(false, 6, 4, null, AVAIL_NUMBER_NAME, null, getInset());
       txtAvailNumber_GPI56.setListener(this);
       gpiSplice[2].add(txtAvailNumber_GPI56, new MTGridLayoutConstraint(6, 0, 1, 23));
       txtAvailNumber_GPI56.setKeyTypeColor(Color.magenta);
            
       txtAvailsExpected_GPI56 = new TextField2(false, 6, 4, null, AVAILS_EXPECTED_NAME, null, getInset());
       txtAvailsExpected_GPI56.setListener(this);
       gpiSplice[2].add(txtAvailsExpected_GPI56, new MTGridLayoutConstraint(7, 0, 1, 23));
       txtAvailsExpected_GPI56.setKeyTypeColor(Color.magenta);
	    
       txtAutoReturnFlag_GPI56 = new TextField2(false, 6, 4, null, AUTO_RETURN_FLAG_NAME, null, getInset());
       txtAutoReturnFlag_GPI56.setListener(this);
       gpiSplice[2].add(txtAutoReturnFlag_GPI56, new MTGridLayoutConstraint(8, 0, 1, 23));
       txtAutoReturnFlag_GPI56.setKeyTypeColor(Color.magenta);
       
    }

    /**
     * Initialize fields for Extract Operating Mode
     * @param parent
     */
    private void initExtractTab(JTabbedPane parent)
    {
        // Extract tab reusing the Insert tab's status and insert-type keys, so each of those
        // parameters is shown by one widget on each tab.
        JPanel extractPanel = MTGenericPanel.createTab(parent, EXTRACT_TAB_NAME, 14, 2);
        
        // create GPO State Panel
        pnlGPOStatus = MTGenericPanel.createGroupPane(extractPanel, "GPO State", 2, 10, 0, 0, 2, 2);
        
       // Same label-then-image order as the Insert status group, which enableGPOStatus and
       // disableGPOStatus rely on for their 2n and 2n+1 indexing.
       JLabel ghostLbl = createLabel("GPO 1", SwingConstants.CENTER);
       pnlGPOStatus.add(ghostLbl, new MTGridLayoutConstraint(0, 0, 1, 1));
       MTOneImageStatus img = (MTOneImageStatus)owner.insertItem(pnlGPOStatus, "dGpiStatusUser1", "dGpiStatusUser1_INFO", 0, 1, 1, 1, 0);
       img.setShowImageOnly(true);

       ghostLbl = createLabel("GPO 2", SwingConstants.CENTER); 
       pnlGPOStatus.add(ghostLbl, new MTGridLayoutConstraint(1, 0, 1, 1));
       img = (MTOneImageStatus)owner.insertItem(pnlGPOStatus, "dGpiStatusUser2", "dGpiStatusUser2_INFO", 1, 1, 1, 1, 0);
       img.setShowImageOnly(true);

       ghostLbl = createLabel("GPO 3", SwingConstants.CENTER);
       pnlGPOStatus.add(ghostLbl, new MTGridLayoutConstraint(0, 4, 1, 1));
       img = (MTOneImageStatus)owner.insertItem(pnlGPOStatus, "dGpiStatusUser3", "dGpiStatusUser3_INFO", 0, 5, 1, 1, 0);
       img.setShowImageOnly(true);

       ghostLbl = createLabel("GPO 4", SwingConstants.CENTER);
       pnlGPOStatus.add(ghostLbl, new MTGridLayoutConstraint(1, 4, 1, 1));
       img = (MTOneImageStatus)owner.insertItem(pnlGPOStatus, "dGpiStatusUser4", "dGpiStatusUser4_INFO", 1, 5, 1, 1, 0);
       img.setShowImageOnly(true);

       ghostLbl = createLabel("GPO 5", SwingConstants.CENTER);
       pnlGPOStatus.add(ghostLbl, new MTGridLayoutConstraint(0, 8, 1, 1));
       img = (MTOneImageStatus)owner.insertItem(pnlGPOStatus, "dGpiStatusIn1", "dGpiStatusIn1_INFO", 0, 9, 1, 1, 0);
       img.setShowImageOnly(true);

       ghostLbl = createLabel("GPO 6", SwingConstants.CENTER);
       pnlGPOStatus.add(ghostLbl, new MTGridLayoutConstraint(1, 8, 1, 1));
       img = (MTOneImageStatus)owner.insertItem(pnlGPOStatus, "dGpiStatusIn2", "dGpiStatusIn2_INFO", 1, 9, 1, 1, 0);
       img.setShowImageOnly(true);

		// GPO type
		// GPO 1&2
		
	   pnlGPIO12Splice = MTGenericPanel.createGroupPane(extractPanel, "GPO 1&2  Splice Requests Detect", 4, 23, 2, 0, 4, 1); 
	   // Extract splice groups bind the GPI insert-type keys again, labelled here as GPO splice
	   // types.
	   pnlGPIO12Splice.add(createSmallLabel("GPO 1 Splice Type", SwingConstants.LEFT), new MTGridLayoutConstraint(0, 0, 1, 10));
       MTComboBox cmb  = (MTComboBox)owner.insertItem(pnlGPIO12Splice, "dSCTE104InsertTypeGPI1", "dSCTE104InsertTypeGPI1_INFO", 0, 10, 1, 13, 7);
       cmb.setFramed(false);
       cmb.setCellsForComponents(0, 1);
       cmb.setUseInset(true,false);

       pnlGPIO12Splice.add(createSmallLabel("GPO 2 Splice Type", SwingConstants.LEFT), new MTGridLayoutConstraint(1, 0, 1, 10));
       cmb  = (MTComboBox)owner.insertItem(pnlGPIO12Splice, "dSCTE104InsertTypeGPI2", "dSCTE104InsertTypeGPI2_INFO", 1, 10, 1, 13, 7);
       cmb.setFramed(false);
       cmb.setCellsForComponents(0, 1);
       cmb.setUseInset(true,false);
       
       // Enable check boxes for event ID and program ID, keyed to the pair's odd GPI. If setFramed
       // or setTextVisible is vetoed, the veto is logged and the box stays as insertItem returned
       // it.
       MTCheckBox chBox =(MTCheckBox)owner.insertItem(pnlGPIO12Splice, "dSCTE104EnableEventIdGPI1",  "dSCWV644RituloZccweCcFLJ4_IQAW", 2, 0, 1, 3, 2);
	   try {
		   chBox.setFramed(false);
		   chBox.setTextVisible(false);
	   } catch (PropertyVetoException e) {
			log.error("initExtractTab - ", e);
		}
	   chBox =(MTCheckBox)owner.insertItem(pnlGPIO12Splice, "dSCTE104EnableProgIdGPI1",  "dSRIG784HscqyiWbifFcKGC6_AJQQ", 3, 0, 1, 3, 2);
	   try {
			chBox.setFramed(false);
			chBox.setTextVisible(false);
			} catch (PropertyVetoException e) {
			log.error("initExtractTab - ", e);
		}
				 
	   // These use different size arguments from the Insert fields. selectText sends them under
	   // the same keys as the Insert fields of the pair.
	   txtSpliceEvent_GPO12 = new TextField2(false, 11, 6, null, SPLICE_EVENT_ID_NAME, null, getInset());
	   txtSpliceEvent_GPO12.setListener(this);
	   pnlGPIO12Splice.add(txtSpliceEvent_GPO12, new MTGridLayoutConstraint(2, 3, 1, 20));
	   txtSpliceEvent_GPO12.setKeyTypeColor(Color.magenta);
				
	   txtUniquePgmID_GPO12 = new TextField2(false, 11, 6, null, UNIQUE_PGM_ID_NAME, null, getInset());
	   txtUniquePgmID_GPO12.setListener(this);
	   pnlGPIO12Splice.add(txtUniquePgmID_GPO12, new MTGridLayoutConstraint(3, 3, 1, 20));
	   txtUniquePgmID_GPO12.setKeyTypeColor(Color.magenta);
           
       // GPO 3&4 
	   
       pnlGPO34Splice = MTGenericPanel.createGroupPane(extractPanel, "GPO 3&4  Splice Requests Detect", 4, 23, 2, 1, 4, 1);             
	   // Same structure for the 3&4 group, bound to GPI 3 and 4.
	   pnlGPO34Splice.add(createSmallLabel("GPO 3 Splice Type", SwingConstants.LEFT), new MTGridLayoutConstraint(0, 0, 1, 10));
       cmb  = (MTComboBox)owner.insertItem(pnlGPO34Splice, "dSCTE104InsertTypeGPI3", "dSCTE104InsertTypeGPI3_INFO", 0, 10, 1, 13, 7);
       cmb.setFramed(false);
       cmb.setCellsForComponents(0, 1);
       cmb.setUseInset(true,false);
 
       pnlGPO34Splice.add(createSmallLabel("GPO 4 Splice Type", SwingConstants.LEFT), new MTGridLayoutConstraint(1, 0, 1, 10));
       cmb  = (MTComboBox)owner.insertItem(pnlGPO34Splice, "dSCTE104InsertTypeGPI4", "dSCTE104InsertTypeGPI4_INFO", 1, 10, 1, 13, 7);
       cmb.setFramed(false);
       cmb.setCellsForComponents(0, 1);
       cmb.setUseInset(true,false);

	   chBox =(MTCheckBox)owner.insertItem(pnlGPO34Splice, "dSCTE104EnableEventIdGPI3",  "dSYVV939BdnesjGhugvFsFUI9_CHUQ", 2, 0, 1, 3, 2);
	   try {
		   chBox.setFramed(false);
		   chBox.setTextVisible(false);
	   } catch (PropertyVetoException e) {
			log.error("initExtractTab - ", e);
		}
	   chBox =(MTCheckBox)owner.insertItem(pnlGPO34Splice, "dSCTE104EnableProgIdGPI3",  "dSIVY843QoewmnGwrbUcVEQ1_LCGQ", 3, 0, 1, 3, 2);
	   try {
			chBox.setFramed(false);
			chBox.setTextVisible(false);
			} catch (PropertyVetoException e) {
			log.error("initExtractTab - ", e);
		}
				 
	   txtSpliceEvent_GPO34 = new TextField2(false, 11, 6, null, SPLICE_EVENT_ID_NAME, null, getInset());
	   txtSpliceEvent_GPO34.setListener(this);
	   pnlGPO34Splice.add(txtSpliceEvent_GPO34, new MTGridLayoutConstraint(2, 3, 1, 20));
	   txtSpliceEvent_GPO34.setKeyTypeColor(Color.magenta);
				
	   txtUniquePgmID_GPO34 = new TextField2(false, 11, 6, null, UNIQUE_PGM_ID_NAME, null, getInset());
	   txtUniquePgmID_GPO34.setListener(this);
	   pnlGPO34Splice.add(txtUniquePgmID_GPO34, new MTGridLayoutConstraint(3, 3, 1, 20));
	   txtUniquePgmID_GPO34.setKeyTypeColor(Color.magenta);

	   // GPO 5&6
	   
       pnlGPO56Splice = MTGenericPanel.createGroupPane(extractPanel, "GPO 5&6  Splice Requests Detect", 4, 23, 6, 0, 4, 1); 
	   // Same structure for the 5&6 group, bound to GPI 5 and 6.
	   pnlGPO56Splice.add(createSmallLabel("GPO 5 Splice Type", SwingConstants.LEFT), new MTGridLayoutConstraint(0, 0, 1, 10));
       cmb  = (MTComboBox)owner.insertItem(pnlGPO56Splice, "dSCTE104InsertTypeGPI5", "dSCTE104InsertTypeGPI5_INFO", 0, 10, 1, 13, 7);
       cmb.setFramed(false);
       cmb.setCellsForComponents(0, 1);
       cmb.setUseInset(true,false);

       pnlGPO56Splice.add(createSmallLabel("GPO 6 Splice Type", SwingConstants.LEFT), new MTGridLayoutConstraint(1, 0, 1, 10));
       cmb  = (MTComboBox)owner.insertItem(pnlGPO56Splice, "dSCTE104InsertTypeGPI6", "dSCTE104InsertTypeGPI6_INFO", 1, 10, 1, 13, 7);
       cmb.setFramed(false);
       cmb.setCellsForComponents(0, 1);
       cmb.setUseInset(true,false);
	  
	   chBox =(MTCheckBox)owner.insertItem(pnlGPO56Splice, "dSCTE104EnableEventIdGPI5",  "dSCXJ555ZjcdbcOucrgXnBCA7_UCRG", 2, 0, 1, 3, 2);
	   try {
			chBox.setFramed(false);
			chBox.setTextVisible(false);
			} catch (PropertyVetoException e) {
			log.error("initExtractTab - ", e);
	   }
	   chBox =(MTCheckBox)owner.insertItem(pnlGPO56Splice, "dSCTE104EnableProgIdGPI5",  "dSAMT978WbouzbWivtMhIKH1_YBOA", 3, 0, 1, 3, 2);
	   try {
			chBox.setFramed(false);
			chBox.setTextVisible(false);
			} catch (PropertyVetoException e) {
			log.error("initExtractTab - ", e);
		}
				 
	   txtSpliceEvent_GPO56 = new TextField2(false, 11, 6, null, SPLICE_EVENT_ID_NAME, null, getInset());
	   txtSpliceEvent_GPO56.setListener(this);
	   pnlGPO56Splice.add(txtSpliceEvent_GPO56, new MTGridLayoutConstraint(2, 3, 1, 20));
	   txtSpliceEvent_GPO56.setKeyTypeColor(Color.magenta);
				
	   txtUniquePgmID_GPO56 = new TextField2(false, 11, 6, null, UNIQUE_PGM_ID_NAME, null, getInset());
	   txtUniquePgmID_GPO56.setListener(this);
	   pnlGPO56Splice.add(txtUniquePgmID_GPO56, new MTGridLayoutConstraint(3, 3, 1, 20));
	   txtUniquePgmID_GPO56.setKeyTypeColor(Color.magenta);
	   
       // The pulse duration group exists only from version 3.
       if(version >= 3){
        pnlGPOConfig = MTGenericPanel.createGroupPane(extractPanel, "GPO pulse duration config", 6, 4, 6, 0, 4, 2);
             
	    // Only setFramed is called, so this check box keeps its text, unlike the splice enable
	    // boxes.
	    MTCheckBox cb =(MTCheckBox)owner.insertItem(pnlGPOConfig, "dGpoConfigDefaultDuration",  "dGpoConfigDefaultDuration_INFO", 0, 0, 2, 2, 2);
            
            try {
			cb.setFramed(false);
		} catch (PropertyVetoException e) {
			log.error("initExtractTab - ", e);
		}
			
	    // The custom duration widget is used as insertItem returns it, with no further setup.
	    owner.insertItem(pnlGPOConfig, "dGpoConfigCustomDuration",  "dGpoConfigCustomDuration_INFO", 2, 0, 4, 4, 5);			
        }   
     
    }

    /**
     * Initialize Logging Mode fields
     * @param parent
     */
    private void initLogTab(JTabbedPane parent)
    {
        // Logging tab with a scrolling text area and a clear button.
        JPanel logPanel = MTGenericPanel.createTab(parent, LOGGING_TAB_NAME, 20, 11);
        
        // Read-only, wrapping at word boundaries, with a monospaced font so fixed-width log text
        // lines up.
        txtLog = new JTextArea();
        txtLog.setWrapStyleWord(true);
        txtLog.setLineWrap               (true);        
        txtLog.setEditable(false);
        txtLog.setFont(new Font("Monospaced", Font.PLAIN, 11));
        JScrollPane areaScrollPane = new JScrollPane(txtLog);
        areaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        areaScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        logPanel.add(areaScrollPane, new MTGridLayoutConstraint(1, 0, 18, 11));
        // The button lets the user empty the log at any time; updateLogging also empties it on its
        // own at 10000 lines.
        btnClearTxtLog = new JButton("Clear Log");
        btnClearTxtLog.setFont(MTBeanConstants.fnt10);
        logPanel.add(btnClearTxtLog, new MTGridLayoutConstraint(19, 4, 1, 3));
		btnClearTxtLog.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae){
            try{
             // Swing treats null text as a request to remove all content.
             txtLog.setText(null);                                      
            }
            catch (Exception ex)
            {
               log.error("btnClearTxtLog.actionPerformed", ex);
            }
			}
		}
		);
    }
    
    /**
     * Update UI depending on Operating Mode
     * @param val
     */
    private void updateOperatingModeDependencies(Object val) {
        // The cast assumes an Integer. Value 0 enables and selects Insert and disables Extract;
        // any other value does the reverse. For example, 1 disables Insert, enables Extract and
        // selects it. The Logging tab is left unchanged.
        operatingMode = ((Integer) val).intValue();
        
        if (operatingMode == 0) {    
            paneTabs.setEnabledAt(paneTabs.indexOfTab(INSERT_TAB_NAME), true);
            paneTabs.setEnabledAt(paneTabs.indexOfTab(EXTRACT_TAB_NAME), false);
            paneTabs.setSelectedIndex(paneTabs.indexOfTab(INSERT_TAB_NAME));
        } else {
            paneTabs.setEnabledAt(paneTabs.indexOfTab(INSERT_TAB_NAME), false);
            paneTabs.setEnabledAt(paneTabs.indexOfTab(EXTRACT_TAB_NAME), true);
            paneTabs.setSelectedIndex(paneTabs.indexOfTab(EXTRACT_TAB_NAME));
        }
        // Status visibility depends on the mode as well, so it is recomputed after the switch.
        updateStatusInsertExtract(operatingMode, gpiInsertTabEnabled);
    }
    
    private void updateEventID(String key, Object val) {

        // Parses the GPI number after the prefix: dSCTE104EventIdGPI3 gives 3, which selects the
        // 3&4 fields. A non-numeric suffix throws NumberFormatException out of newVal.
        String s = key.substring("dSCTE104EventIdGPI".length());
        int idx = Integer.parseInt(s);
        // Only String values are shown here. The other update methods call toString on any value.
        if (val instanceof java.lang.String){
	        switch (idx) {
	        case 1:
	        case 2:
	            // The Insert and Extract fields of the pair receive the same text.
	            txtSpliceEvent_GPI12.setText(val.toString());
	            txtSpliceEvent_GPO12.setText(val.toString());
	            break;
	        case 3:
	        case 4:
	            txtSpliceEvent_GPI34.setText(val.toString());
	            txtSpliceEvent_GPO34.setText(val.toString());
	            break;
	        case 5:
	        case 6:
	            txtSpliceEvent_GPI56.setText(val.toString());
	            txtSpliceEvent_GPO56.setText(val.toString());
	            break;
	            default:
	        }
        }
    }
    
    /**
     * Same suffix parsing as updateEventID, but without a type check: any value is shown through
     * toString, and a null value throws NullPointerException.
     */
    private void updateProgID(String key, Object val) {

        String s = key.substring("dSCTE104ProgIdGPI".length());
        int idx = Integer.parseInt(s);
        switch (idx) {
        case 1:
        case 2:
            txtUniquePgmID_GPI12.setText(val.toString());
            txtUniquePgmID_GPO12.setText(val.toString());
            break;
        case 3:
        case 4:
            txtUniquePgmID_GPI34.setText(val.toString());
            txtUniquePgmID_GPO34.setText(val.toString());
            break;
        case 5:
        case 6:
            txtUniquePgmID_GPI56.setText(val.toString());
            txtUniquePgmID_GPO56.setText(val.toString());
            break;
            default:
        }
    }

    /**
     * Insert-only field, one per pair. A suffix outside 1 to 6 falls to the empty default and
     * changes nothing.
     */
    private void updateBreakDuration(String key, Object val) {

        String s = key.substring("dSCTE104BreakDurationGPI".length());
        int idx = Integer.parseInt(s);
        switch (idx) {
        case 1:
        case 2:
            txtBreakDuration_GPI12.setText(val.toString());
            break;
        case 3:
        case 4:
            txtBreakDuration_GPI34.setText(val.toString());
            break;
        case 5:
        case 6:
            txtBreakDuration_GPI56.setText(val.toString());
            break;
            default:
        }
    }
    
    /**
     * Same pattern as updateBreakDuration, for the pre-roll field of the pair.
     */
    private void updatePrerollTime(String key, Object val) { 
   	String s = key.substring("dSCTE104PreRollTimeGPI".length());
   	int idx = Integer.parseInt(s);
   	switch (idx) {
   	case 1:
   	case 2:
   		txtPreRollTime_GPI12.setText(val.toString());
   		break;
   	case 3:
   	case 4:
   		txtPreRollTime_GPI34.setText(val.toString());
   		break;
   	case 5:
   	case 6:
   		txtPreRollTime_GPI56.setText(val.toString());
   		break;
   		default:
   	}
    }
    
    /**
     * Same pattern, for the avail number field of the pair.
     */
    private void updateAvailNumber(String key, Object val) {

        String s = key.substring("dSCTE104AvailNumberGPI".length());
        int idx = Integer.parseInt(s);
        switch (idx) {
        case 1:
        case 2:
            txtAvailNumber_GPI12.setText(val.toString());
            break;
        case 3:
        case 4:
            txtAvailNumber_GPI34.setText(val.toString());
            break;
        case 5:
        case 6:
            txtAvailNumber_GPI56.setText(val.toString());
            break;
            default:
        }
    }

    /**
     * Same pattern, for the avails expected field of the pair.
     */
    private void updateAvailsExpected(String key, Object val) {

        String s = key.substring("dSCTE104AvailsExpectedGPI".length());
        int idx = Integer.parseInt(s);
        switch (idx) {
        case 1:
        case 2:
            txtAvailsExpected_GPI12.setText(val.toString());
            break;
        case 3:
        case 4:
            txtAvailsExpected_GPI34.setText(val.toString());
            break;
        case 5:
        case 6:
            txtAvailsExpected_GPI56.setText(val.toString());
            break;
            default:
        }
    }

    /**
     * Same pattern, for the auto return flag field of the pair.
     */
    private void updateAutoReturnFlag(String key, Object val) {

        String s = key.substring("dSCTE104AutoReturnFlagGPI".length());
        int idx = Integer.parseInt(s);
        switch (idx) {
        case 1:
        case 2:
            txtAutoReturnFlag_GPI12.setText(val.toString());
            break;
        case 3:
        case 4:
            txtAutoReturnFlag_GPI34.setText(val.toString());
            break;
        case 5:
        case 6:
            txtAutoReturnFlag_GPI56.setText(val.toString());
            break;
            default:
        }
    }

    /**
     * TextField2 calls this with the text entered by the user. The field is matched by identity
     * and its text is sent under the pair's odd GPI key; for example, both GPI 1&2 and GPO 1&2
     * event ID fields send to dSCTE104EventIdGPI1. These are the same keys that
     * initProxyProcessors registers, so the card's reply comes back to the same fields. A source
     * matching no branch is ignored.
     */
    public void selectText(TextField2 source, String text) {
        if (source == txtSpliceEvent_GPI12 || source == txtSpliceEvent_GPO12) {
            sendEventID("dSCTE104EventIdGPI1", text);
        } else if (source == txtSpliceEvent_GPI34 || source == txtSpliceEvent_GPO34) {
            sendEventID("dSCTE104EventIdGPI3", text);
        } else if (source == txtSpliceEvent_GPI56 || source == txtSpliceEvent_GPO56 ) {
            sendEventID("dSCTE104EventIdGPI5", text);
        } else if (source == txtUniquePgmID_GPI12 || source == txtUniquePgmID_GPO12) {
        	sendProgID("dSCTE104ProgIdGPI1", text);
        } else if (source == txtUniquePgmID_GPI34 || source == txtUniquePgmID_GPO34) {
        	sendProgID("dSCTE104ProgIdGPI3", text);
        } else if (source == txtUniquePgmID_GPI56 || source == txtUniquePgmID_GPO56) {
         	sendProgID("dSCTE104ProgIdGPI5", text);
        } else if (source == txtPreRollTime_GPI12) {
        	sendPrerollTime("dSCTE104PreRollTimeGPI1", text);
        } else if (source == txtPreRollTime_GPI34) {
        	sendPrerollTime("dSCTE104PreRollTimeGPI3", text);
        } else if (source == txtPreRollTime_GPI56) {
         	sendPrerollTime("dSCTE104PreRollTimeGPI5", text);
        } else if (source == txtBreakDuration_GPI12) {
        	sendBreakDuration("dSCTE104BreakDurationGPI1", text);
        } else if (source == txtBreakDuration_GPI34) {
        	sendBreakDuration("dSCTE104BreakDurationGPI3", text);
        } else if (source == txtBreakDuration_GPI56) {
        	sendBreakDuration("dSCTE104BreakDurationGPI5", text);
        } else if (source == txtAvailNumber_GPI12) {
        	sendAvailNumber("dSCTE104AvailNumberGPI1", text);
        } else if (source == txtAvailNumber_GPI34) {
        	sendAvailNumber("dSCTE104AvailNumberGPI3", text);
        } else if (source == txtAvailNumber_GPI56) {
        	sendAvailNumber("dSCTE104AvailNumberGPI5", text);
        } else if (source == txtAvailsExpected_GPI12) {
        	sendAvailsExpected("dSCTE104AvailsExpectedGPI1", text);
        } else if (source == txtAvailsExpected_GPI34) {
        	sendAvailsExpected("dSCTE104AvailsExpectedGPI3", text);
        } else if (source == txtAvailsExpected_GPI56) {
        	sendAvailsExpected("dSCTE104AvailsExpectedGPI5", text);
        } else if (source == txtAutoReturnFlag_GPI12) {
        	sendAutoReturnFlag("dSCTE104AutoReturnFlagGPI1", text);
        } else if (source == txtAutoReturnFlag_GPI34) {
        	sendAutoReturnFlag("dSCTE104AutoReturnFlagGPI3", text);
        } else if (source == txtAutoReturnFlag_GPI56) {
        	sendAutoReturnFlag("dSCTE104AutoReturnFlagGPI5", text);
        } 
    }

    /**
     * The text is passed unchanged as a String, with no parsing or range check. Only
     * RemoteException is caught, so any other exception from setParameter propagates to the
     * caller.
     */
    private void sendEventID(String key, String text) {
        
        try {
            owner.getProxy().setParameter(key, "SET", text);
           
        } catch (RemoteException e) {
            log.error("sendEventID - ", e);
        }
    }

    /**
     * Accepts 0 to 65535, the unsigned 16-bit range. For example, "70000" returns without sending,
     * while "abc" throws NumberFormatException, which the general catch logs.
     */
    private void sendProgID(String key, String text) {
        
        try {
            int id = Integer.parseInt(text);
            
            if (id < 0 || id > 65535) {
                return;
            }
            owner.getProxy().setParameter(key, "SET", new Integer(id));
           
        } catch (RemoteException e) {
            log.error("sendProgID - ", e);
        } catch (Exception e) {
            log.error("sendProgID - ", e);
        }
    }
    
    /**
     * Same 0 to 65535 range as the program ID. Both bounds are accepted, and out-of-range input is
     * dropped without a log entry.
     */
    private void sendPrerollTime(String key, String text) {
    	
    	try {
    		int time = Integer.parseInt(text);
    		
    		if (time < 0 || time > 65535) {
    			return;
    		}
    		owner.getProxy().setParameter(key, "SET", new Integer(time));
    		
    	} catch (RemoteException e) {
    		log.error("sendPrerollTime - ", e);
    	} catch (Exception e) {
    		log.error("sendPrerollTime - ", e);
    	}
    }
    
    /**
     * Also 0 to 65535. Since the unit is a tenth of a second, the largest value, 65535, means
     * 6553.5 seconds.
     */
    private void sendBreakDuration(String key, String text) {
        
        try {
            int duration = Integer.parseInt(text);
            
            if (duration < 0 || duration > 65535) {
                return;
            }
            owner.getProxy().setParameter(key, "SET", new Integer(duration));
           
        } catch (RemoteException e) {
            log.error("sendBreakDuration - ", e);
        } catch (Exception e) {
            log.error("sendBreakDuration - ", e);
        }
    }
    
    /**
     * Accepts 0 to 255. The upper test is >=, so 256 is rejected while 255 is sent.
     */
    private void sendAvailNumber(String key, String text) {
        
        try {
            int nr = Integer.parseInt(text);
        
            if (nr < 0 || nr >= 256) {
                return;
            }
            owner.getProxy().setParameter(key, "SET", new Integer(nr));

        } catch (RemoteException e) {
            log.error("sendAvailNumber - ", e);
        } catch (Exception e) {
            log.error("sendAvailNumber - ", e);
        }
    }

    /**
     * Same 0 to 255 range as the avail number.
     */
    private void sendAvailsExpected(String key, String text) {
        
        try {
            int nr = Integer.parseInt(text);
            
            if (nr < 0 || nr >= 256) {
                return;
            }
            owner.getProxy().setParameter(key, "SET", new Integer(nr));
            
        } catch (RemoteException e) {
            log.error("sendAvailsExpected - ", e);
        } catch (Exception e) {
            log.error("sendAvailsExpected - ", e);
        }
    }

    /**
     * Only 0 or 1 is sent. For example, "2" returns without sending or logging.
     */
    private void sendAutoReturnFlag(String key, String text) {
        
        try {
            int nr = Integer.parseInt(text);
            
            if (nr != 0 && nr != 1) {
                return;
            }
            owner.getProxy().setParameter(key, "SET", new Integer(nr));
            
        } catch (RemoteException e) {
            log.error("sendAutoReturnFlag - ", e);
        } catch (Exception e) {
            log.error("sendAutoReturnFlag - ", e);
        }
    }

    /**
     * Label using fnt10; the Insert and status groups use these labels.
     */
    private JLabel createLabel(String text, int alignment) {
        JLabel label = new JLabel(text);
        label.setFont(MTBeanConstants.fnt10);
        label.setHorizontalAlignment(alignment);
        return label;
    }

    /**
     * Same as createLabel apart from using fnt9; the Extract splice type labels use it.
     */
    private JLabel createSmallLabel(String text, int alignment) {
        JLabel label = new JLabel(text);
        label.setFont(MTBeanConstants.fnt9);
        label.setHorizontalAlignment(alignment);
        return label;
    }

    /**
     * Returns a new InsetPanel on each call, so no two text fields share an instance.
     */
    private InsetPanel getInset() {
        return new InsetPanel(2, 0, 2, 0);
    }
    
    /**
     * Updates logging text area
     * @param val
     */
    private void updateLogging(Object val) {
        
        // Non-String values are ignored. Once the area holds 10000 or more lines it is emptied
        // before the append, so the log size stays bounded; at 10000 lines the next message starts
        // a fresh log. No newline is added, so line breaks must come with the messages.
        if (val instanceof String) {
            if (txtLog.getLineCount()>=10000){
                txtLog.setText(null);
            }                    
            txtLog.append((String) val );
        }
    }
    
    /**
     * In Extract mode the alarm image is always shown. In Insert mode it is shown when any of the
     * four slots equals GPI_TAB_DIS, including the shown/hidden flag in slot 3. For example, mode
     * 0 with {0,0,0,0} hides it, while {0,1,0,0} shows it. A slot value such as 2 disables a tab
     * in updateGPI but does not count here.
     */
    private void updateStatusInsertExtract(int opMode, int gpiMode[]) {
        if (version < 2) {
            return;
        }
        boolean isVisible = false;

        if (opMode == 0) {
            for (int i = 0; i < gpiMode.length; i++ ) {
            	if (gpiMode[i] == GPI_TAB_DIS )
            		isVisible = true;
            }

        } else {
            isVisible = true;
        }
        statusInsertExtract.setVisible(isVisible);
    }
 
    /**
     * Enables GPI tab
     * @param index
     */
    public void enableGPITab(int index) {
    	// Out-of-range indices are ignored. gpiInsertTabEnabled is not updated, so the next
    	// mux-mode value for that pair can override this call.
    	if (index >= 0 && index < gpiTabs.getTabCount() )
    		gpiTabs.setEnabledAt(index, true);
    }
    
    /**
     * Disables GPI tab
     * @param index
     */
    public void disableGPITab(int index) {
    	// Same bounds and the same independence from gpiInsertTabEnabled as enableGPITab.
    	if (index >= 0 && index < gpiTabs.getTabCount() )
    		gpiTabs.setEnabledAt(index, false);
    }
    
    /**
     * Enables GPI Status element
     * @param index
     */
    public void enableGPIStatus(int index) {
        // Pair n maps to children 2n and 2n+1 of the status group. For example, index 4 (GPI 5)
        // uses children 8 and 9. Negative indices and indices past the last pair are ignored.
        if ((index >= 0) && ((index * 2 + 1) < pnlGPIStatus.getComponentCount())) {
            java.awt.Component label = pnlGPIStatus.getComponent(index * 2);
            java.awt.Component image = pnlGPIStatus.getComponent(index * 2 + 1);
            label.setEnabled(true);
            label.setVisible(true);

            image.setEnabled(true);
            image.setVisible(true);
        }
    }
    
    /**
     * Disables GPI Status element
     * @param index
     */
    public void disableGPIStatus(int index) {
        // Label and image are both disabled and hidden, using the same 2n and 2n+1 mapping and
        // bounds as enableGPIStatus.
        if ((index >= 0) && ((index * 2 + 1) < pnlGPIStatus.getComponentCount())) {
            java.awt.Component label = pnlGPIStatus.getComponent(index * 2);
            java.awt.Component image = pnlGPIStatus.getComponent(index * 2 + 1);
            label.setEnabled(false);
            label.setVisible(false);

            image.setEnabled(false);
            image.setVisible(false);
        }
    }
  
   /**
     * Enables GPO Status element
     * @param index
     */
    public void enableGPOStatus(int index) {
    	               
		// Same mapping as enableGPIStatus, applied to the Extract tab's GPO status group.
		if ((index >= 0) && ((index * 2 + 1) < pnlGPOStatus.getComponentCount())) {
			java.awt.Component label = pnlGPOStatus.getComponent(index * 2);
			java.awt.Component image = pnlGPOStatus.getComponent(index * 2 + 1);
			label.setEnabled(true);
			label.setVisible(true);
		
			image.setEnabled(true);
			image.setVisible(true);
		}  		
    }
    
    /**
     * Disables GPO Status element
     * @param index
     */
    public void disableGPOStatus(int index) {

	// Does nothing when the GPO status group has not been created, for example when init failed
	// before the Extract tab was built.
	if(pnlGPOStatus!=null){		
	     if ((index >= 0) && ((index * 2 + 1) < pnlGPOStatus.getComponentCount())) {
			java.awt.Component label = pnlGPOStatus.getComponent(index * 2);
			java.awt.Component image = pnlGPOStatus.getComponent(index * 2 + 1);
			label.setEnabled(false);
			label.setVisible(false);
            
			image.setEnabled(false);
			image.setVisible(false);
		}
	}
    }
    
    /**
     * Enables MUX Mode element (Insert Mode)
     * @param index
     */
    public void enableSCTE104comboBox(int index) {
    	// The index is the child position in pnlMuxMode, in the order the mux-mode widgets were
    	// added. Out-of-range indices are ignored.
    	if ((index >= 0) && (index < pnlMuxMode.getComponentCount())) {
            java.awt.Component cmbBox = pnlMuxMode.getComponent(index);
            cmbBox.setEnabled(true);
            cmbBox.setVisible(true);
        }
    }
    
    /**
     * Disables MUX Mode element (Insert Mode)
     * @param index
     */
    public void disableCTE104comboBox(int index) {
    	// Same indexing and bounds as enableSCTE104comboBox, but hides and disables the child.
    	if ((index >= 0) && (index < pnlMuxMode.getComponentCount())) {
            java.awt.Component cmbBox = pnlMuxMode.getComponent(index);
            cmbBox.setEnabled(false);
            cmbBox.setVisible(false);
        }
    }
    
    /**
     * Enables/disables a GPO splice group
     * @param index
     * @param enabled
     */
    public void setEnableGPOSpliceGroup(int index,boolean enabled) {
    	// Indices outside 0 to 2 return at once. Each group is null-checked in case the Extract
    	// tab was never built.
    	if (index < 0 || index >= 3)
    		return;
    		
    	switch(index) {
    	case 0:
    		if(pnlGPIO12Splice != null) {
    			// Visibility and enabled state both follow the same flag.
    			pnlGPIO12Splice.setVisible(enabled);
    			pnlGPIO12Splice.setEnabled(enabled);
    		}
    		break;
    	case 1:
    		if(pnlGPO34Splice != null) {
    			pnlGPO34Splice.setVisible(enabled);
    			pnlGPO34Splice.setEnabled(enabled);
    		}
    		break;
    	case 2:
    		if(pnlGPO56Splice != null) {
    			pnlGPO56Splice.setVisible(enabled);
    			pnlGPO56Splice.setEnabled(enabled);
    		}
    		break;
    		default:
    	}
    }
}
